package com.pelbenix.messenger.activity;

import android.widget.EditText;

/**
 * Gives the chat screen's search input the focus that focusSearchInput asks for, 100 ms after the
 * call, once the view's queue reaches it.
 */
public final class FocusSearchRunnable implements Runnable {
    public final ComposeFragment fragment;

    public FocusSearchRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The view can be torn down while the request waits.
        if (fragment.binding == null) {
            return;
        }
        EditText searchInput = fragment.binding.messageInput;
        if (searchInput != null) {
            searchInput.requestFocus();
        }
    }
}
