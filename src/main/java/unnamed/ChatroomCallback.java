package unnamed;

import androidx.annotation.Nullable;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Hears how the load of one chatroom ends: ChatController.loadChatroom (queued by DeferredTask
 * kind 1 when MainActivity opens a chat from a cloud message) and the group detail parse of the
 * chat screen. SettingsController wraps one to turn a chatroom without an id into an error.
 */
public interface ChatroomCallback {
    /** updated tells a chatroom fresh from the server from one the store already held. */
    void onChatroomLoaded(ChatroomModel chatroom, boolean updated);

    /**
     * error is the server's reply to the failed call, or null when the reply held no usable
     * chatroom.
     */
    void onError(@Nullable HttpResponse error);

    /**
     * Only a listener that follows the chatroom's messages needs this; one that waits for a load
     * keeps the default, which ignores the message.
     */
    default void onMessageReceived(ChatroomModel chatroom, MessageModel message, boolean fromNext, boolean reload,
                                   boolean isBottom) {
    }
}
