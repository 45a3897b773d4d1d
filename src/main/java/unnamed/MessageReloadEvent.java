package unnamed;

/** Posted when a message's content is to be bound again. */
public final class MessageReloadEvent {
    public final long chatId;
    public final long serverId;

    public MessageReloadEvent(long chatId, long serverId) {
        this.chatId = chatId;
        this.serverId = serverId;
    }
}
