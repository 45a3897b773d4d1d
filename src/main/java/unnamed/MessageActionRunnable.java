package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

/**
 * A message shown on the chat screen changed (ChatListener.onMessageUpdated): its row is drawn
 * again on the main thread.
 */
public final class MessageActionRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final MessageModel message;
    public final int position;

    public MessageActionRunnable(ComposeFragment fragment, MessageModel message, int position) {
        this.fragment = fragment;
        this.message = message;
        this.position = position;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null && fragment.chatAdapter != null && position >= 0) {
            fragment.chatAdapter.notifyMessageChanged(position);
        }
    }
}
