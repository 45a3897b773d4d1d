package unnamed;

import androidx.fragment.app.FragmentManager;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

/**
 * A sticker tapped in the chat screen's sticker panel: it goes to the open chat as a sticker
 * message (as a StickerSelectedEvent's does), and the panel closes, taking its back stack entry
 * with it.
 */
public final class StickerPanelListener implements StickerAdapter.TapListener {
    public final ComposeFragment fragment;
    public final StickerFragment panel;

    public StickerPanelListener(ComposeFragment fragment, StickerFragment panel) {
        this.fragment = fragment;
        this.panel = panel;
    }

    @Override
    public final void onStickerTap(String stickerJson) {
        fragment.sendTextMessage("msgSticker", stickerJson, new MessageModel());
        if (fragment.isAdded() && panel.isAdded()) {
            fragment.getChildFragmentManager().popBackStack(StickerFragment.class.getSimpleName(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
