package unnamed;

/** Posted when a message was edited. */
public final class MessageEditEvent {
    public final long chatId;
    public final long serverId;

    public MessageEditEvent(long chatId, long serverId) {
        this.chatId = chatId;
        this.serverId = serverId;
    }
}
