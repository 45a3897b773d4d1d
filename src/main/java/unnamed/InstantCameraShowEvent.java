package unnamed;

/** Posted when the instant (round video) camera is shown over the chat. */
public final class InstantCameraShowEvent {
}
