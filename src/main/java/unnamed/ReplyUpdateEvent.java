package unnamed;

/** Posted when the message a reply refers to changed. */
public final class ReplyUpdateEvent {
    /** The reply's own server id. */
    public final long serverId;

    public ReplyUpdateEvent(long serverId) {
        this.serverId = serverId;
    }
}
