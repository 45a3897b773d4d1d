package unnamed;

/** Posted to the message cells to ask for a message's playback: the one whose download has this id. */
public final class PlaybackRequestEvent {
    public final int downloadId;

    public PlaybackRequestEvent(int downloadId) {
        this.downloadId = downloadId;
    }
}
