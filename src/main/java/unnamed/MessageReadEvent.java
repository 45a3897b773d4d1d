package unnamed;

/** Posted when a message was read. */
public final class MessageReadEvent {
    public final long chatId;
    /** The local message id. */
    public final long messageId;

    public MessageReadEvent(long chatId, long messageId) {
        this.chatId = chatId;
        this.messageId = messageId;
    }
}
