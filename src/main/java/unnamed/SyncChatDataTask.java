package unnamed;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Run on the background queue when the chat screen opens, after LoadChatDataTask: the list is
 * brought in line with what the account's store knows of the chat, its last message as the server
 * gave it with the chatroom (the message the chat list shows). The screen's first layout loads
 * the rest of its history from the server (loadMessagesAround).
 */
public final class SyncChatDataTask implements Runnable {
    public final ChatMessageManager loader;

    public SyncChatDataTask(ChatMessageManager loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        long chatId = loader.chatId;
        if (chatId == 0L) {
            return;
        }
        ChatroomModel chatroom = ChatController.getInstance(loader.account).getChatroom(chatId);
        MessageModel last = chatroom.message;
        // Only a message the server numbered is the chat's; a new chatroom holds a blank one.
        if (last != null && last.serverId > 0L) {
            last.currentAccount = loader.account;
            loader.prepareMessage(last);
            loader.addMessage(last);
        }
    }
}
