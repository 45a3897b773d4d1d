package unnamed;

/** Asks the open chat screen to open the image and video picker. */
public final class PickMediaEvent {
}
