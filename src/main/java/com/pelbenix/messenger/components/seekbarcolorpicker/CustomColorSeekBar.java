package com.pelbenix.messenger.components.seekbarcolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * The colour bar of the colour picker: a rounded band running through the hues, red to red. The
 * band is inset by the start and end padding the picker sets (so its thumb never leaves the
 * band), and a position on the view maps to the band's colour at that point.
 */
public class CustomColorSeekBar extends View {
    private static final int[] COLORS = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF band = new RectF();
    private float paddingStart;
    private float paddingEnd;

    public CustomColorSeekBar(Context context) {
        super(context);
    }

    public CustomColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour the band starts with, which the picker shows before the first touch. */
    public final int getStartingColor() {
        return COLORS[0];
    }

    public final void setPaddingStart(float padding) {
        paddingStart = padding;
        invalidate();
    }

    public final void setPaddingEnd(float padding) {
        paddingEnd = padding;
        invalidate();
    }

    /**
     * The band's colour under x (in this view's coordinates) when the view is width wide; a
     * position outside the band takes the colour of the nearer end.
     */
    public final int getColorAt(float x, int width) {
        float length = width - paddingStart - paddingEnd;
        float fraction = length <= 0 ? 0f : (x - paddingStart) / length;
        fraction = Math.max(0f, Math.min(1f, fraction));
        float scaled = fraction * (COLORS.length - 1);
        int index = Math.min((int) scaled, COLORS.length - 2);
        return ColorUtils.blendARGB(COLORS[index], COLORS[index + 1], scaled - index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float thickness = Math.min(getHeight(), AndroidUtilities.dp(8));
        float top = (getHeight() - thickness) / 2f;
        band.set(paddingStart, top, getWidth() - paddingEnd, top + thickness);
        if (band.width() <= 0) {
            return;
        }
        paint.setShader(new LinearGradient(band.left, 0, band.right, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(band, thickness / 2f, thickness / 2f, paint);
    }
}
