package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

/** Shows (with the message replied to) or hides the chat screen's reply bar, on the UI thread. */
public final class ReplyViewUpdater implements Runnable {
    public final ComposeFragment fragment;
    public final boolean visible;
    public final MessageModel message;

    public ReplyViewUpdater(ComposeFragment fragment, boolean visible, MessageModel message) {
        this.fragment = fragment;
        this.visible = visible;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.updateReplyView(visible, message);
    }
}
