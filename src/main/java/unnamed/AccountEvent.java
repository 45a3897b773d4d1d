package unnamed;

/**
 * Posted when the logged-in accounts changed: the main screen switches to the first logged-in
 * account, or rebuilds its UI when none is left.
 */
public final class AccountEvent {
    /** Passed to restoreUi as its switchAccount flag when no account is left. */
    public final boolean reload;

    public AccountEvent(boolean reload) {
        this.reload = reload;
    }
}
