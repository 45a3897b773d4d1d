/*
 * Draws a horizontal bar filled from the left in proportion to progress over max. setProgress
 * converts the value to a pixel width and invalidates, and onDraw only paints that stored width.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelbenix.messenger.ui.Theme;

public class MediaLineProgress extends View {
    public final Paint paint = new Paint();
    public int progressColor;
    public double ratio;
    public double progress;
    public int max;

    public MediaLineProgress(Context context) {
        super(context);
        progressColor= Theme.getColor("primaryColor");
    }

    public MediaLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressColor= Theme.getColor("primaryColor");
    }

    public void setProgress(int progress) {
        // With max 0 the old ratio is kept, and before layout the old width is kept. For example,
        // max 200, progress 50 and width 400 give a ratio of 0.25 and 100 px.
        if (max != 0)
            ratio = (float) progress / max;
        if (getWidth() != 0)
            this.progress = getWidth() * ratio;
        invalidate();
    }

    /**
     * Neither setter redraws or rescales; their values are used from the next setProgress or draw.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * Returns the filled width in pixels, not the value passed to setProgress.
     */
    public double getmProgress() {
        return progress;
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colour 0 is fully transparent, so this rect leaves the background as it is.
        paint.setColor(0);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);

        paint.setColor(progressColor);
        canvas.drawRect(0f, 0f, (float) progress, getHeight(), paint);
    }
}
