package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Work MainActivity runs a moment after it opened a chat screen, chosen by kind. Kind 0 (from
 * openComposeFragment, and from the chat screen's player bar when it opens the chat of the message
 * playing in the same way) tells the chat screen it is open once its transaction has run and it has
 * read its arguments: it marks the chat visible and clears the chat's notifications.
 */
public final class DelayedComposeOpen implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final ComposeFragment fragment;

    public DelayedComposeOpen(int kind, MainActivity activity, ComposeFragment fragment) {
        this.kind = kind;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The transaction is committed allowing state loss, so it can be dropped; and the
                // activity can be gone 200 ms later. A chat that never came up is not announced.
                if (AndroidUtilities.isActivityAlive(activity, fragment)) {
                    fragment.onChatOpened();
                }
                break;
        }
    }
}
