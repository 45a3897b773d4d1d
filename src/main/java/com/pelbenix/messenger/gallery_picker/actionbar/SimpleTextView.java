/*
 * Draws one line with its own TextPaint. onMeasure asks for the full, unclipped text width plus
 * padding, and onDraw ellipsizes the text to the width it actually got, caching the result in
 * shownText together with that width. Setters that change content, size or typeface reset the
 * cache and request layout; colour and gravity only redraw.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * A single line of text drawn straight onto the canvas, for titles and counters in the action bar
 * that change often; a text that does not fit ends in an ellipsis.
 */
public class SimpleTextView extends View {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private CharSequence shownText = "";
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    /**
     * The width shownText was ellipsized for. -1 marks it stale, and it never matches a real
     * width, since onDraw returns early for a width of 0 or less.
     */
    private int laidOutWidth = -1;

    public SimpleTextView(Context context) {
        super(context);
        paint.setTextSize(AndroidUtilities.dp(16));
    }

    public void setText(CharSequence text) {
        CharSequence value = text != null ? text : "";
        // Equal text is ignored, which skips a layout pass on repeated updates. Null is stored as
        // an empty string, so measuring and drawing never see null.
        if (TextUtils.equals(value, this.text)) return;
        this.text = value;
        laidOutWidth = -1;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The size in dp. */
    public void setTextSize(int size) {
        paint.setTextSize(AndroidUtilities.dp(size));
        laidOutWidth = -1;
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        laidOutWidth = -1;
        requestLayout();
        invalidate();
    }

    /** Gravity constants; the horizontal part places the line, the vertical part is ignored. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // The width is rounded up so the measured view never cuts off the last fraction of a
        // pixel. Ascent is negative, so ascent -15 and descent 4 give a height of 19.
        int textWidth = (int) Math.ceil(paint.measureText(text, 0, text.length()));
        int textHeight = metrics.descent - metrics.ascent;
        // resolveSize keeps the desired size when unspecified, takes the smaller of desired and
        // offered under AT_MOST, and takes the offered size under EXACTLY. A narrow parent can
        // therefore give less than the text needs, and onDraw then ellipsizes.
        setMeasuredDimension(
                resolveSize(textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(textHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) return;
        // Ellipsizing runs only when the available width changed or the cache was reset, not on
        // every frame.
        if (laidOutWidth != available) {
            shownText = TextUtils.ellipsize(text, paint, available, TextUtils.TruncateAt.END);
            laidOutWidth = available;
        }
        float width = paint.measureText(shownText, 0, shownText.length());
        // START and END are resolved to LEFT or RIGHT for the layout direction, so START is left
        // in LTR and right in RTL. LEFT, or no horizontal bits at all, takes the last branch.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x;
        if (horizontal == Gravity.RIGHT) {
            x = getWidth() - getPaddingRight() - width;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            // For example, available 200, text width 120 and left padding 10 give x = 10 + 40 =
            // 50.
            x = getPaddingLeft() + (available - width) / 2f;
        } else {
            x = getPaddingLeft();
        }
        // The line sits in the middle of the view's height.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The midpoint between ascent and descent is placed on the content centre. With height 40,
        // no padding, ascent -15 and descent 4, y = 20 + 5.5 = 25.5.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f
                - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(shownText, 0, shownText.length(), x, y, paint);
    }
}
