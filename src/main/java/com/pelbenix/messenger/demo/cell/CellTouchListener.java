package com.pelbenix.messenger.demo.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Turns the touches on a part of a message cell into a tap, a double tap or a long press for its
 * callback. A part that takes taps at once reports a tap as soon as the finger lifts; the others
 * wait until a double tap is ruled out.
 */
public final class CellTouchListener implements View.OnTouchListener {

    /** What a part of the cell does for each gesture. */
    public interface Callback {
        void onDoubleTap();

        void onClick();

        void onLongClick();
    }

    public final Callback callback;
    public final boolean immediateClick;
    private final GestureDetector detector;

    public CellTouchListener(Context context, boolean immediateClick, Callback callback) {
        this.callback = callback;
        this.immediateClick = immediateClick;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                if (immediateClick) {
                    callback.onClick();
                }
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
        if (immediateClick) {
            // Without double taps a tap needs no waiting for a second one.
            detector.setOnDoubleTapListener(null);
        }
    }

    /** The cell's own row: its taps wait for a possible double tap. */
    public CellTouchListener(Context context, Callback callback) {
        this(context, false, callback);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // The whole gesture is taken, so the detector sees it to its end.
        return true;
    }
}
