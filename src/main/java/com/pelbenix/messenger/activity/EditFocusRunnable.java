package com.pelbenix.messenger.activity;

/**
 * Gives the input the focus when the chat screen starts editing a message (the "edit" option of
 * showMessageOptions), 100 ms later, after the edit bar and the message's text have been applied.
 */
public final class EditFocusRunnable implements Runnable {
    public final ComposeFragment fragment;

    public EditFocusRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The view can be torn down while the request waits.
        if (fragment.binding != null && fragment.binding.messageInput != null) {
            fragment.binding.messageInput.requestFocus();
        }
    }
}
