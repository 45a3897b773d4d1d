package unnamed;

/** Posted when a message of a chat changed on the server, so that its cell redraws. */
public final class ChatUpdateEvent {
    public final long chatId;
    public final long serverId;

    public ChatUpdateEvent(long chatId, long serverId) {
        this.chatId = chatId;
        this.serverId = serverId;
    }
}
