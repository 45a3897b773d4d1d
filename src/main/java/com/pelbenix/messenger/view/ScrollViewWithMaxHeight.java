/*
 * A ScrollView whose height can be capped at maxHeight pixels. The value -1, which every
 * constructor sets, means no cap.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ScrollViewWithMaxHeight extends ScrollView {

    public int maxHeight;

    public ScrollViewWithMaxHeight(Context context) {
        super(context);
        maxHeight = -1;
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxHeight = -1;
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxHeight = -1;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int heightTemp = MeasureSpec.getSize(heightMeasureSpec);
            if (maxHeight != -1 && heightTemp > maxHeight) {
                heightTemp = maxHeight;
            }
            // The capped size is passed on as AT_MOST, so the view may come out shorter than the
            // cap. For example, a parent offering exactly 1200 with a max of 800 gives AT_MOST
            // 800.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightTemp, MeasureSpec.AT_MOST);
            ViewGroup.LayoutParams params = getLayoutParams();
            // If the layout params are null, the exception is swallowed after heightMeasureSpec
            // has already been changed. The finally block still runs super.onMeasure, which sets
            // the measured size.
            params.height = heightTemp;
        }catch (Exception ignore){}
        finally {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes effect at the next measure pass, since it does not request a layout itself.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
