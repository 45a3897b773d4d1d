package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Work the chat screen posts, chosen by kind.
 * <ul>
 * <li>0 (after onViewCreated for plain chats and channels, and on a ComposeEvent while the input
 * holds text): the sticker strip over the input is filled with the installed stickers for the
 * emoji typed (StickerAdapter.search, which leaves it empty for any other text).</li>
 * <li>2 (sendTextMessage) and 3 (sendMediaMessage): the composer is cleared for the next message
 * (ComposeFragment.resetSelection with no message: input, selection, recording bar, link preview
 * and reply).</li>
 * <li>8 (forwardMessages): the forward panel closes, its messages having been sent.</li>
 * <li>1 (GroupOperationEvent "empty" for the open chat): the chat's history was emptied, so the
 * list empties as "delete history" empties it.</li>
 * </ul>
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
