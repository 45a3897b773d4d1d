package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Closes the chat screen's emoji panel: the panel and the space it holds under the input go, as
 * initEmojiPanel leaves them. The screen keeps it as hideEmojiTask and drops it from the handler
 * when its view goes.
 */
public final class HideEmojiTask implements Runnable {
    public final ComposeFragment fragment;

    public HideEmojiTask(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() == null || fragment.binding == null) return;
        fragment.binding.emojiContainer.setVisibility(View.GONE);
        fragment.binding.bottomPanel.setVisibility(View.GONE);
        fragment.emojiOpen = false;
    }
}
