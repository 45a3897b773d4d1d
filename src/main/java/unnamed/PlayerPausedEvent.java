package unnamed;

/** Posted when the audio player paused. */
public final class PlayerPausedEvent {
}
