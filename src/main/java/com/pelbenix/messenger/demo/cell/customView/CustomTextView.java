/*
 * Emoji text view whose measured width comes from fixedWidth alone. onMeasure swaps the parent's
 * width for that value while keeping the parent's mode, and turns an unspecified width into
 * at-most. Drawing and layout are left to the parent class.
 */
package com.pelbenix.messenger.demo.cell.customView;

import android.content.Context;
import android.graphics.Canvas;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public class CustomTextView extends EmojiTextView2 {
    /**
     * Width in pixels applied at every measure; until it is assigned it is 0, which caps the
     * view's width at 0.
     */
    public int fixedWidth;

    public CustomTextView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Only the mode is kept; the parent's size read above never reaches the new spec.
        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED: {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.AT_MOST);
                break;
            }
            case MeasureSpec.AT_MOST: {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.AT_MOST);
                break;
            }
            case MeasureSpec.EXACTLY: {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY);
                break;
            }
        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
    }

}
