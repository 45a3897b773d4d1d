package unnamed;

/** Posted when a user's online status changed. */
public final class OnlineStatusEvent {
    public final int userId;
    public final boolean isOnline;

    public OnlineStatusEvent(int userId, boolean isOnline) {
        this.userId = userId;
        this.isOnline = isOnline;
    }
}
