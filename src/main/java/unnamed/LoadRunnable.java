package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ContactController;

/**
 * Work the chat screen posts to the main thread after a lookup, chosen by kind. Kind 5
 * (updateConnectionState, the account is connected) shows the chat's own subtitle again in place
 * of the connection state. Kind 2 (loadConversation, which updateSubtitle calls for a one-to-one
 * chat whose peer is not shown online) shows when the peer was last seen, as an OnlineStatusEvent
 * of the peer going offline does (ContactController.loadLastSeen into ScrollCallback kind 1).
 */
public final class LoadRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final int kind;

    public LoadRunnable(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                int peer = ChatController.getInstance(BaseFragment.currentAccount).identifier;
                if (peer > 0) {
                    ContactController.getInstance(BaseFragment.currentAccount)
                            .loadLastSeen(peer, new ScrollCallback(fragment, 1));
                }
                break;
            }
            case 5:
                fragment.updateSubtitle();
                break;
        }
    }
}
