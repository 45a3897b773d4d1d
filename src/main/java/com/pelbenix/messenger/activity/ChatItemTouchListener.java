package com.pelbenix.messenger.activity;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-reply on the chat screen's message list: every touch of the list goes through the
 * screen's handleSwipeTouch, which tracks a message cell sliding left and takes over the gesture
 * (returns true) once the swipe has locked, so the list stops scrolling for it.
 */
public final class ChatItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final ComposeFragment fragment;

    public ChatItemTouchListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return fragment.handleSwipeTouch(rv, e);
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        fragment.handleSwipeTouch(rv, e);
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child that keeps the gesture (e.g. a seek bar in a cell) simply gets no swipe.
    }
}
