package unnamed;

/** Posted when a user's avatar changed, so that the message cells of that sender redraw it. */
public final class AvatarUpdateEvent {
    public final int userId;

    public AvatarUpdateEvent(int userId) {
        this.userId = userId;
    }
}
