package unnamed;

/** Posted when a chat's state changed, so that its open screen refreshes the subtitle. */
public final class ChatUpdatedEvent {
    public final long chatId;

    public ChatUpdatedEvent(long chatId) {
        this.chatId = chatId;
    }
}
