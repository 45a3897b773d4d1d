package unnamed;

/** Posted when a message's counts changed. */
public final class ReactionCountEvent {
    public final long chatId;
    public final long serverId;
    public final int viewCount;
    /** -1 when the likes did not change. */
    public final int likeCount;

    public ReactionCountEvent(long chatId, long serverId, int viewCount, int likeCount) {
        this.chatId = chatId;
        this.serverId = serverId;
        this.viewCount = viewCount;
        this.likeCount = likeCount;
    }
}
