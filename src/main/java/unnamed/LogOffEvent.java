package unnamed;

/** Asks the main screen to log an account off, because the server no longer knows its session. */
public final class LogOffEvent {
    public final int account;

    public LogOffEvent(int account) {
        this.account = account;
    }
}
