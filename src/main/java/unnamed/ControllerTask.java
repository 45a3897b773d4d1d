package unnamed;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Work on an account's message manager, run on TaskDispatcher.messageQueue, chosen by kind. Kind 2
 * (MainActivity.initializeAccount and SyncSuccessCallback, when messages wait in pendingMessages)
 * sends the messages that failed to go out again, as the chat screen's resend does; those still
 * on their way are left to their answer.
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
            if (message.state == -1) {
                manager.resend(message);
            }
        }
    }
}
