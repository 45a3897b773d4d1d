package com.pelbenix.messenger.activity;

import com.pelbenix.messenger.app.SmsApp;

import unnamed.ComposeActionEvent;

/**
 * Asks the chat screen for its input (ComposeActionEvent) that focusSearchInput asks for, 100 ms
 * after the call, once the view's queue reaches it: the input takes focus and the keyboard comes up.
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
        SmsApp.getEventBus().post(new ComposeActionEvent());
    }
}
