package com.pelbenix.messenger.demo.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Turns the touches on a part of a message cell into a tap, a double tap or a long press for its
 * callback. A single tap is reported once a double tap is ruled out.
 */
public final class CellTouchListener implements View.OnTouchListener {

    /** What a part of the cell does for each gesture. */
    public interface Callback {
        void onDoubleTap();

        void onClick();

        void onLongClick();
    }

    public final Callback callback;
    // Whether the gesture ends here: the parts under a consuming view (links in the text, the
    // views of a balloon) get no touch then.
    public final boolean consume;
    private final GestureDetector detector;

    public CellTouchListener(Context context, boolean consume, Callback callback) {
        this.callback = callback;
        this.consume = consume;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                callback.onClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                callback.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                callback.onLongClick();
            }
        });
    }

    /** The cell's own row: touches pass on to the balloon and the views inside it. */
    public CellTouchListener(Context context, Callback callback) {
        this(context, false, callback);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        return consume && handled;
    }
}
