package unnamed;

/** Posted when a recording was reset and its bar is hidden. */
public final class RecordingResetEvent {
}
