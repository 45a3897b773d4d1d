package unnamed;

/** Posted to the message cells to ask for a message's playback. */
public final class PlaybackRequestEvent {
}
