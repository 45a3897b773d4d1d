package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Work the chat screen posts, by kind: 0 the sticker strip over the input shows the installed
 * stickers for the emoji typed; 2 and 3 (a text or media message sent) clear the composer; 8 the
 * forward panel closes once its messages are sent; 1 the list empties, as the chat's history was
 * emptied (GroupOperationEvent "empty").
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
            case 0:
                if (fragment.getView() != null && fragment.stickerAdapter != null) {
                    fragment.stickerAdapter.search(fragment.binding.messageInput.getText().toString());
                }
                break;
            case 1:
                if (fragment.getView() != null) {
                    new ClearHistoryListener(fragment).onClick(null, 0);
                }
                break;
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
