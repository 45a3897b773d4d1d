package unnamed;

/** Posted when the media player paused. */
public final class MediaPauseEvent {
}
