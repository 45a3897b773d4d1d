package unnamed;

/** Posted when this account liked or unliked a message. */
public final class LikeEvent {
    public final long chatId;
    public final long serverId;
    public final boolean liked;

    public LikeEvent(long chatId, long serverId, boolean liked) {
        this.chatId = chatId;
        this.serverId = serverId;
        this.liked = liked;
    }
}
