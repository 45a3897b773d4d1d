package unnamed;

/** Posted when the media player stopped. */
public final class MediaStopEvent {
}
