package unnamed;

/** Posted when a bot edited a message's inline keyboard. */
public final class InlineKeyboardEditedEvent {
    public final long chatId;
    /** The message's server id. */
    public final long messageId;
    /** The new keyboard, as the server sends it. */
    public final String keyboard;

    public InlineKeyboardEditedEvent(long chatId, long messageId, String keyboard) {
        this.chatId = chatId;
        this.messageId = messageId;
        this.keyboard = keyboard;
    }
}
