package unnamed;

/** Posted after messages were inserted in the chat list. */
public final class MessageCountEvent {
    /** The insert position, or the number of messages when they went in at position 0. */
    public final int count;

    public MessageCountEvent(int count) {
        this.count = count;
    }
}
