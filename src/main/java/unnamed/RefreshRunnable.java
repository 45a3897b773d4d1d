package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * A refresh the chat screen posts, chosen by kind. Kind 1 (postLoad, 80 ms after a load) refreshes
 * what follows the loaded rows: the watched messages, the pinned message, the title, the read mark
 * and the scroll button (ComposeFragment.refreshMessages, which does nothing once the view is
 * gone).
 */
public final class RefreshRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final int kind;

    public RefreshRunnable(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ComposeFragment.refreshMessages(fragment);
                break;
        }
    }
}
