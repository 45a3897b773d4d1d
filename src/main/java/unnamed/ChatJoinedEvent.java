package unnamed;

/** Posted when this account joined a chat, so that its open chat screen drops the pending bar. */
public final class ChatJoinedEvent {
    public final long chatId;

    public ChatJoinedEvent(long chatId) {
        this.chatId = chatId;
    }
}
