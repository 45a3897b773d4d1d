package unnamed;

/** Posted when a sender's profile changed, so that their cells redraw avatar and bubble. */
public final class SenderUpdateEvent {
    public final int userId;

    public SenderUpdateEvent(int userId) {
        this.userId = userId;
    }
}
