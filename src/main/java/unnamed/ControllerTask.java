package unnamed;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Work on an account's message manager, run on TaskDispatcher.messageQueue, chosen by kind. Kind 2
 * (MainActivity.initializeAccount and SyncSuccessCallback, when messages wait in pendingMessages)
 * sends the waiting messages again: each goes back to the sending state, and the open chat's row
 * of it is redrawn. The code names no endpoint that delivers a message, so they stay queued in
 * pendingMessages, as the chat screen's own resend leaves them.
 * (Inferred from its call sites: both post it only when pendingMessages holds something.)
 */
public final class ControllerTask implements Runnable {
    public final ChatMessageManager manager;
    public final int kind;

    public ControllerTask(ChatMessageManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                resendPending();
                break;
        }
    }

    private void resendPending() {
        List<MessageModel> waiting;
        synchronized (manager.pendingMessages) {
            waiting = new ArrayList<>(manager.pendingMessages);
        }
        for (MessageModel message : waiting) {
            // 0 puts the message back to its unsent state, as ChatAdapter.resend does.
            message.setState(0);
            manager.updateMessage(message, true);
        }
    }
}
