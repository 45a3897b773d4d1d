package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.MessageApi;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Work of the message manager the chat screen posts to the global queue, chosen by kind. Kind 8 is
 * the "like" option of a message: a like of this account is given or, when it already liked the
 * message, taken back; the count moves with it, the held copy is replaced, and the message's cell
 * redraws its like icon (LikeEvent) and count (ReactionCountEvent). The like goes to the server,
 * whose count the message then takes, as the other members' phones do.
 */
public final class LikeTask implements Runnable {
    public final ChatMessageManager manager;
    public final MessageModel message;
    public final int kind;

    public LikeTask(ChatMessageManager manager, MessageModel message, int kind) {
        this.manager = manager;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                boolean liked = message.like == 0;
                int previousCount = message.likeCount;
                message.like = liked ? 1 : 0;
                message.likeCount = Math.max(0, message.likeCount + (liked ? 1 : -1));
                manager.updateMessage(message, false);
                // The options menu offers likes in the open chat only, the chat the cells compare with.
                long chatId = ChatController.getInstance(manager.account).chatId;
                SmsApp.postEvent(manager.account, new LikeEvent(chatId, message.serverId, liked));
                SmsApp.postEvent(manager.account, new ReactionCountEvent(chatId, message.serverId, 0, message.likeCount));
                MessageApi.like(manager.account, chatId, message.serverId, liked, (like, code) -> {
                    if (like != null) {
                        manager.onLikes(chatId, message.serverId, Integer.parseInt(like.get("likes").toString()));
                    } else {
                        message.like = liked ? 0 : 1;
                        message.likeCount = previousCount;
                        manager.updateMessage(message, false);
                        SmsApp.postEvent(manager.account, new LikeEvent(chatId, message.serverId, !liked));
                        SmsApp.postEvent(manager.account, new ReactionCountEvent(chatId, message.serverId, 0, message.likeCount));
                    }
                });
                break;
        }
    }
}
