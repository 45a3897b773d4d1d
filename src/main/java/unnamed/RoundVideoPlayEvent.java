package unnamed;

/** Posted when a round video starts, so that every other round video stops. */
public final class RoundVideoPlayEvent {
    /** The local id of the message that plays. */
    public final long id;

    public RoundVideoPlayEvent(long id) {
        this.id = id;
    }
}
