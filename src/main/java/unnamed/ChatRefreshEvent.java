package unnamed;

/** Asks the chat screen of a peer to redraw its messages. */
public final class ChatRefreshEvent {
    public final long targetId;

    public ChatRefreshEvent(long targetId) {
        this.targetId = targetId;
    }
}
