package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;

import java.util.List;

/**
 * The open chat's unread messages, asked for by ComposeFragment.startLoading: the list moves to
 * the first of them; with none left, the optional view is hidden as startLoading does when there
 * is nothing unread.
 */
public final class LoadCallback implements ChatMessageManager.LoadListener {
    public final ComposeFragment fragment;

    public LoadCallback(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaded(List<MessageModel> messages) {
        if (fragment.getView() == null) {
            return;
        }
        if (messages.isEmpty()) {
            fragment.hideOptionalView();
        } else {
            fragment.scrollToMessageId(messages.get(0).serverId, true);
        }
    }
}
