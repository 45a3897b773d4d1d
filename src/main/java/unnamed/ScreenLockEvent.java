package unnamed;

/** Posted when the screen lock needs the permission that the main screen asks for once. */
public final class ScreenLockEvent {
}
