package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.List;

/**
 * An answer the chat screen waits for, by kind: 1 the offline peer's last-seen time replaces
 * "online" in the header's subtitle, unless the peer came online meanwhile; 2 a page from
 * loadMessagesAround arrived, so the list is drawn again when it brought messages, with its bot
 * keyboard and its senders loaded, and the screen may page again.
 */
public final class ScrollCallback implements ChatMessageManager.LoadListener, ContactController.LastSeenCallback {
    public final ComposeFragment fragment;
    public final int kind;

    public ScrollCallback(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onLastSeen(int userId, long lastSeen) {
        if (kind == 1 && fragment.getView() != null && fragment.actionMode != null
                && !ContactController.getInstance(BaseFragment.currentAccount).isOnline(userId)) {
            fragment.actionMode.subtitleView.setText(AndroidUtilities.formatLastSeen(lastSeen));
        }
    }

    @Override
    public final void onLoaded(List<MessageModel> messages) {
        if (kind == 2) {
            fragment.isLoading = false;
            if (!messages.isEmpty()) {
                fragment.refreshView();
                // The bot keyboard follows the newest message that carries one.
                new ComposeRunnable(fragment, 8).run();
                // Once the page is laid out, the users who wrote what shows are loaded.
                AndroidUtilities.runOnUIThread(new ComposeAction(fragment, 6), 500L);
            }
        }
    }
}
