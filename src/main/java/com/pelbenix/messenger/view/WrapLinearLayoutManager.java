package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager for lists whose adapter data changes from background events: a layout
 * pass that meets an adapter changed under it is skipped (the next pass lays the list out again)
 * instead of crashing the app, and vertical scrolling can be switched off while a swipe
 * gesture owns the touch.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {
    /** While false the list does not scroll vertically. */
    public boolean scrollEnabled = true;

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("WrapLinearLayoutManager", "adapter changed during layout", e);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
