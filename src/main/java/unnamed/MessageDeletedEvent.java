package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Posted when a message was deleted; the chat screen drops it from the selection, and its cell
 * removes itself.
 */
public final class MessageDeletedEvent {
    public final MessageModel message;

    public MessageDeletedEvent(MessageModel message) {
        this.message = message;
    }
}
