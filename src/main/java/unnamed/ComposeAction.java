package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Work the chat screen posts to the main thread, chosen by kind. Kind 6 (cleanupLayout, once the
 * list has laid out its first rows) reports the messages now on screen, so the users who wrote
 * them are loaded (reportVisibleMessages).
 */
public final class ComposeAction implements Runnable {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeAction(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                if (fragment.getView() != null && fragment.layoutManager2 != null && fragment.messageList != null) {
                    fragment.reportVisibleMessages();
                }
                break;
        }
    }
}
