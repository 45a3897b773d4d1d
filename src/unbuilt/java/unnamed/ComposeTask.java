package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Work the chat screen posts once a send has been handed to the message manager, chosen by kind.
 * <ul>
 * <li>2 (sendTextMessage) and 3 (sendMediaMessage): the composer is cleared for the next message
 * (ComposeFragment.resetSelection with no message: input, selection, recording bar, link preview
 * and reply).</li>
 * <li>8 (forwardMessages): the forward panel closes, its messages having been sent.</li>
 * </ul>
 * Kind 0 (after onViewCreated for plain chats and channels, and on a ComposeEvent) and kind 1
 * (GroupOperationEvent "empty") show no work at their call sites and do nothing here.
 */
public final class ComposeTask implements Runnable {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeTask(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
            case 3:
                if (fragment.getView() != null) {
                    ComposeFragment.resetSelection(fragment, null);
                }
                break;
            case 8:
                fragment.showForwardPanel(false, null);
                break;
        }
    }
}
