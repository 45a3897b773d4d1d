package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Posted when a message's send state or content changed: the cells match it by chatId and
 * messageId, or by the message's chat and serverId.
 */
public final class MessageStateEvent {
    public final long chatId;
    /** The local message id. */
    public final long messageId;
    /** The new send state; the cells bind the message again on -1 and -2. */
    public final int state;
    /** The message as it now is. */
    public final MessageModel message;

    public MessageStateEvent(long chatId, long messageId, int state, MessageModel message) {
        this.chatId = chatId;
        this.messageId = messageId;
        this.state = state;
        this.message = message;
    }
}
