package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Work the chat screen posts to the main thread after a lookup, chosen by kind. Kind 5
 * (updateConnectionState, the account is connected) shows the chat's own subtitle again in place
 * of the connection state. Kind 2 (loadConversation found the conversation's header data) shows no
 * work at its call site and does nothing here.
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
            case 5:
                fragment.updateSubtitle();
                break;
        }
    }
}
