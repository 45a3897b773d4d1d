package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Shows the options of a call message. The chat screen builds the dialog (alertDialog2) and posts
 * this on the call code's queue, so the dialog comes up after the call state changes queued
 * before it; a screen whose views are gone shows nothing.
 */
public final class CallOptionsRunnable implements Runnable {
    public final ComposeFragment fragment;
    /** The call message whose options the dialog holds. */
    public final MessageModel message;

    public CallOptionsRunnable(ComposeFragment fragment, MessageModel message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (fragment.getView() != null && fragment.alertDialog2 != null) {
            fragment.alertDialog2.show();
        }
    }
}
