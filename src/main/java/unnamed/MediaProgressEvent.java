package unnamed;

/** Posted as a message's media plays, so that its cell moves the seek bar. */
public final class MediaProgressEvent {
    public final long serverId;

    public MediaProgressEvent(long serverId) {
        this.serverId = serverId;
    }
}
