package unnamed;

/**
 * Posted when a chat was closed for this account (left or deleted); its open chat screen clears the
 * back stack.
 */
public final class ChatClosedEvent {
    public final long chatId;

    public ChatClosedEvent(long chatId) {
        this.chatId = chatId;
    }
}
