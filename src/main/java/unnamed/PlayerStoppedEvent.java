package unnamed;

/** Posted when the audio player stopped. */
public final class PlayerStoppedEvent {
}
