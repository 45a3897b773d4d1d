/*
 * A NestedScrollView that can poll its own scroll position every checkDelay milliseconds (100)
 * through scrollCheckTask.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    public int lastScrollY;
    public final int checkDelay = 100;

    public interface OnScrollStoppedListener {
    }


    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
    }


    // Keeps re-posting itself while the scroll position is still changing
    public final Runnable scrollCheckTask = new Runnable() {
        public void run() {
            int currentScrollY = MyNestedScrollView.this.getScrollY();
            // Polling stops once two reads checkDelay apart match. The first run compares against
            // whatever lastScrollY held before it was posted.
            if (MyNestedScrollView.this.lastScrollY - currentScrollY != 0) {
                lastScrollY = MyNestedScrollView.this.getScrollY();
                postDelayed(MyNestedScrollView.this.scrollCheckTask, checkDelay);
            }
        }
    };

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
