package unnamed;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the storage queue once a message's attachment is downloaded: every copy of that
 * message the account holds for its chat (the shown list and the unsent ones) takes the local
 * file, so a copy that is shown again later opens the file instead of fetching it anew.
 */
public final class SaveMessageUriTask implements Runnable {
    private final int downloadId;
    private final long chatId;
    private final ChatMessageManager manager;
    private final String uri;

    public SaveMessageUriTask(int downloadId, long chatId, ChatMessageManager manager, String uri) {
        this.downloadId = downloadId;
        this.chatId = chatId;
        this.manager = manager;
        this.uri = uri;
    }

    @Override
    public void run() {
        List<MessageModel> held = new ArrayList<>();
        synchronized (manager.messages) {
            held.addAll(manager.messages);
        }
        synchronized (manager.pendingMessages) {
            held.addAll(manager.pendingMessages);
        }
        for (MessageModel message : held) {
            if (message.downloadId == downloadId && message.to == chatId) {
                message.uri = uri;
            }
        }
    }
}
