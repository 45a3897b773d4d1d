package unnamed;

/** Asks the screen of a chat to scroll to a message. */
public final class ScrollToMessageEvent {
    public final long chatId;
    public final long messageId;

    public ScrollToMessageEvent(long chatId, long messageId) {
        this.chatId = chatId;
        this.messageId = messageId;
    }
}
