/*
 * Draws an 18dp check box from one float, fill. setChecked sets checked at once and then either
 * jumps fill to 0 or 1, or runs a 200ms animator from the current fill. Each frame, onDraw reads
 * fill to draw the outline, a filled square growing from the centre, and a tick that fades in over
 * the second half. checked therefore shows the new state before the animation ends.
 */
package com.pelbenix.messenger.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * A square check box drawn in code: an outlined box that fills with the accent colour and shows a
 * tick when checked. It does not toggle itself; its owner calls setChecked from its click handler
 * and reads checked when it submits.
 */
public class CheckBoxSquare extends View {
    private static final int SIZE_DP = 18;

    public boolean checked;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Path tick = new Path();
    /** 0 shows the empty box, 1 the filled one; runs between them while animating. */
    private float fill;
    private ValueAnimator animator;

    public CheckBoxSquare(Context context) {
        super(context);
        init();
    }

    public CheckBoxSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        boxPaint.setStrokeWidth(AndroidUtilities.dp(2));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(AndroidUtilities.dp(2));
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setColor(Color.WHITE);
    }

    public void setChecked(boolean checked, boolean animated) {
        // Cancelling first stops an older animator from writing fill after the new state is set.
        // Starting from the current fill lets a quick second tap reverse from midway.
        if (animator != null) animator.cancel();
        this.checked = checked;
        float target = checked ? 1f : 0f;
        // A view that is not attached cannot show the animation, so fill jumps straight to the
        // target.
        if (!animated || !isAttachedToWindow()) {
            fill = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(fill, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            fill = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = AndroidUtilities.dp(SIZE_DP);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box is the largest square that fits inside the padding, centred in the space left
        // over. It is inset by half the 2dp stroke so the outline is not clipped at the view's
        // edge.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float half = boxPaint.getStrokeWidth() / 2f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        box.set(left + half, top + half, left + size - half, top + size - half);
        float radius = AndroidUtilities.dp(2);

        int accent = Theme.getColor("widgetActivate");
        boxPaint.setStyle(Paint.Style.STROKE);
        // The outline turns the accent colour as soon as fill leaves 0, so it keeps the accent
        // while an uncheck animation runs.
        boxPaint.setColor(fill > 0f ? accent : Theme.getColor("listIcon"));
        canvas.drawRoundRect(box, radius, radius, boxPaint);
        if (fill <= 0f) return;

        // The fill grows from the centre of the box.
        float inset = (box.width() / 2f) * (1f - fill);
        // The inset is half the box width at fill 0 and zero at fill 1. At fill 0.25 it is 0.375
        // of the width on each side, leaving a square a quarter as wide as the box.
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(accent);
        canvas.drawRoundRect(box.left + inset, box.top + inset, box.right - inset, box.bottom - inset,
                radius, radius, boxPaint);

        if (fill >= 0.5f) {
            // The alpha rises from 0 at fill 0.5 to 255 at fill 1. At fill 0.75 it is (int)(255 ×
            // 0.25 × 2) = 127.
            tickPaint.setAlpha((int) (255 * (fill - 0.5f) * 2f));
            tick.reset();
            tick.moveTo(box.left + box.width() * 0.22f, box.top + box.height() * 0.52f);
            tick.lineTo(box.left + box.width() * 0.42f, box.top + box.height() * 0.72f);
            tick.lineTo(box.left + box.width() * 0.78f, box.top + box.height() * 0.30f);
            canvas.drawPath(tick, tickPaint);
        }
    }
}
