package com.pelbenix.messenger.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * A ring that shows progress: it spins while nothing is known (a request or a download that has
 * not reported yet) and turns into an arc of progress percent once setProgress gives a value.
 * The rim is the coloured stroke; a faint full circle of the same colour runs behind it.
 */
public class ProgressCircular extends View {
    /** Degrees the spinning arc turns per millisecond: one turn a second. */
    private static final float SPIN_SPEED = 0.36f;
    private static final float SPIN_SWEEP = 90f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int rimColor;
    private int rimWidth;
    private int progress;
    private boolean anim = true;
    private float spinAngle;
    private long lastFrameTime;

    public ProgressCircular(Context context) {
        super(context);
        init();
    }

    public ProgressCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStyle(Paint.Style.STROKE);
        setRimWidth(AndroidUtilities.dp(3));
        setRimColor(Theme.getColor("widgetActivate"));
    }

    public int getRimColor() {
        return rimColor;
    }

    public void setRimColor(int color) {
        rimColor = color;
        rimPaint.setColor(color);
        trackPaint.setColor(ColorUtils.setAlphaComponent(color, 0x33));
        invalidate();
    }

    /** The stroke width in pixels. */
    public int getRimWidth() {
        return rimWidth;
    }

    public void setRimWidth(int width) {
        rimWidth = width;
        rimPaint.setStrokeWidth(width);
        trackPaint.setStrokeWidth(width);
        invalidate();
    }

    /** Percent, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    /** A known value ends the spinning. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        anim = false;
        invalidate();
    }

    /** True spins the ring until the next setProgress. */
    public void setAnim(boolean anim) {
        this.anim = anim;
        lastFrameTime = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = AndroidUtilities.dp(40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float inset = rimWidth / 2f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (anim) {
            long now = SystemClock.uptimeMillis();
            if (lastFrameTime != 0) spinAngle = (spinAngle + (now - lastFrameTime) * SPIN_SPEED) % 360f;
            lastFrameTime = now;
            canvas.drawArc(oval, spinAngle, SPIN_SWEEP, false, rimPaint);
            if (getVisibility() == VISIBLE) postInvalidateOnAnimation();
        } else if (progress > 0) {
            canvas.drawArc(oval, -90f, 360f * progress / 100f, false, rimPaint);
        }
    }
}
