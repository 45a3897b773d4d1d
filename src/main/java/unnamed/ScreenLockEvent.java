package unnamed;

/** Posted when the app lock was turned on; the main screen then asks once for its permission. */
public final class ScreenLockEvent {
}
