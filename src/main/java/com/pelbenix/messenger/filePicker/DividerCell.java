/*
 * Draws a one-pixel horizontal line in the theme's divider color, 8dp below the top and inset by
 * the left and right padding. onMeasure takes the width from the spec whatever its mode, and it
 * sets the height to 16dp plus one pixel, which puts the line near the vertical middle.
 */
package com.pelbenix.messenger.filePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.pelbenix.messenger.util.AndroidUtilities;

import com.pelbenix.messenger.ui.Theme;

public class DividerCell extends View
{
    public DividerCell(Context context)
    {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(Theme.getColor("divider"));
        canvas.drawLine(getPaddingLeft(), AndroidUtilities.dp(8),
                getWidth() - getPaddingRight(), AndroidUtilities.dp(8), paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = AndroidUtilities.dp(16);
        setMeasuredDimension(width, height + 1);
    }
}
