package unnamed;

/** Posted when a message's media changed state, so that its cell updates the play icon. */
public final class MediaStateEvent {
    public final int downloadId;

    public MediaStateEvent(int downloadId) {
        this.downloadId = downloadId;
    }
}
