package unnamed;

/** Posted when the audio player resumed. */
public final class PlayerResumedEvent {
}
