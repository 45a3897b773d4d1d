package unnamed;

/** Posted when a contact's name changed, so that the cells of that sender show it. */
public final class ContactNameEvent {
    public final int userId;

    public ContactNameEvent(int userId) {
        this.userId = userId;
    }
}
