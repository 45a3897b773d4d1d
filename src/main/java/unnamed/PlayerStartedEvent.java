package unnamed;

/** Posted when the audio player started; the chat screen shows its player bar. */
public final class PlayerStartedEvent {
}
