package unnamed;

/**
 * Posted when a contact changed; for action "deleted" the cells show the sender as a deleted
 * contact.
 */
public final class ContactEvent {
    public final String action;
    public final int userId;

    public ContactEvent(String action, int userId) {
        this.action = action;
        this.userId = userId;
    }
}
