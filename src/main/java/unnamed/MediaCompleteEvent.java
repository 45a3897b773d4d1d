package unnamed;

/** Posted when a message's media played to the end. */
public final class MediaCompleteEvent {
    public final int downloadId;

    public MediaCompleteEvent(int downloadId) {
        this.downloadId = downloadId;
    }
}
