package unnamed;

/**
 * Posted as a message's file download goes on; the cell matches it by downloadId or by serverId.
 */
public final class DownloadEvent {
    public final int downloadId;
    public final long serverId;
    public final State state;
    /** Meaningful with state progress. */
    public final float progress;

    public DownloadEvent(int downloadId, long serverId, State state, float progress) {
        this.downloadId = downloadId;
        this.serverId = serverId;
        this.state = state;
        this.progress = progress;
    }

    public enum State {
        pending,
        connected,
        started,
        progress,
        paused,
        downloaded,
        completed,
        notDownloaded,
        error
    }
}
