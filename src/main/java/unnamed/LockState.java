package unnamed;

/**
 * Whether the app lock is engaged now. Held in memory only: on each start the main screen works
 * it out again from the stored unlock deadline.
 */
public final class LockState {
    public static volatile boolean locked;

    private LockState() {
    }

    public static void setLocked(boolean value) {
        locked = value;
    }
}
