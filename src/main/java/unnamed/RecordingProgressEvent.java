package unnamed;

/** Posted while a recording runs, with its elapsed time. */
public final class RecordingProgressEvent {
    /** The elapsed time as shown. */
    public final String timeText;
    public final long elapsedMillis;

    public RecordingProgressEvent(String timeText, long elapsedMillis) {
        this.timeText = timeText;
        this.elapsedMillis = elapsedMillis;
    }
}
