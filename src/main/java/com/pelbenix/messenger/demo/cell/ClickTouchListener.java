package com.pelbenix.messenger.demo.cell;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a press, a long press and a tap on a view apart, for views (such as a row's avatar) that
 * have no click handling of their own. With consume set the listener keeps the whole touch, so
 * the row under the view does not also take it.
 */
public final class ClickTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;
    private final boolean consume;

    public ClickTouchListener(Context context, boolean consume, Listener listener) {
        this.consume = consume;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector see the rest of the gesture.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                listener.onPress();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.onLongPress();
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                listener.onClick();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        return consume || handled;
    }

    /** The gestures one touch can end in. */
    public interface Listener {
        /** The finger rests on the view without moving yet. */
        void onPress();

        void onLongPress();

        void onClick();
    }
}
