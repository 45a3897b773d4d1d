package unnamed;

/**
 * A message was edited: its server id and its chat. The full-screen player of a live stream hears
 * of the edit that marks the stream finished.
 */
public final class MessageEditedEvent {
    public final long serverId;
    public final long groupId;

    public MessageEditedEvent(long serverId, long groupId) {
        this.serverId = serverId;
        this.groupId = groupId;
    }
}
