package unnamed;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the message queue once a message's attachment is downloaded: the shown message of that
 * download takes the local file and its listeners (the chat screen) are told it changed.
 */
public final class NotifyMessageUriTask implements Runnable {
    private final int downloadId;
    private final ChatMessageManager manager;
    private final String uri;

    public NotifyMessageUriTask(int downloadId, ChatMessageManager manager, String uri) {
        this.downloadId = downloadId;
        this.manager = manager;
        this.uri = uri;
    }

    @Override
    public void run() {
        List<MessageModel> changed = new ArrayList<>();
        synchronized (manager.messages) {
            for (MessageModel message : manager.messages) {
                if (message.downloadId == downloadId) {
                    message.uri = uri;
                    changed.add(message);
                }
            }
        }
        for (MessageModel message : changed) {
            manager.updateMessage(message, true);
        }
    }
}
