package unnamed;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Run on the background queue when the chat screen opens, once the loader holds the chat's id:
 * what this device holds of the chat goes into the list. That is its messages still waiting to be
 * sent; the list dropped them when the chat last closed (ChatMessageManager.clear), while the send
 * queue kept them.
 */
public final class LoadChatDataTask implements Runnable {
    public final ChatMessageManager loader;

    public LoadChatDataTask(ChatMessageManager loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        long chatId = loader.chatId;
        if (chatId == 0L) {
            return;
        }
        List<MessageModel> waiting = new ArrayList<>();
        synchronized (loader.pendingMessages) {
            for (MessageModel message : loader.pendingMessages) {
                if (message.to == chatId) {
                    waiting.add(message);
                }
            }
        }
        for (MessageModel message : waiting) {
            loader.addMessage(message);
        }
    }
}
