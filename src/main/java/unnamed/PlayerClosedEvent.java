package unnamed;

/** Posted when the audio player was closed. */
public final class PlayerClosedEvent {
}
