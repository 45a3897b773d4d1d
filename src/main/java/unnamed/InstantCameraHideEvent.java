package unnamed;

/** Posted when the instant (round video) camera is to be hidden again. */
public final class InstantCameraHideEvent {
}
