package unnamed;

/** Posted when a message was viewed. */
public final class MessageViewedEvent {
    public final long serverId;

    public MessageViewedEvent(long serverId) {
        this.serverId = serverId;
    }
}
