package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Applies a composer status on the main thread (setChatStatus posts it from any thread): the send
 * button is usable only while there is something to send or an edit to save (send and edit
 * status); with an empty input (default status) or while offline (loading status) it is not.
 */
public final class ChatStatusRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final MessageStatus status;

    public ChatStatusRunnable(ComposeFragment fragment, MessageStatus status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public final void run() {
        if (fragment.getView() == null || fragment.binding == null) {
            return;
        }
        boolean canSend = status == MessageStatus.sendStatus || status == MessageStatus.editStatus;
        fragment.binding.sendButton.setEnabled(canSend);
    }
}
