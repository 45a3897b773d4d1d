package unnamed;

/**
 * Asks the main screen to open a screen by type: "profile" (userId), "profileByIdentifier"
 * (identifier, handled as a link), "calllogs", "contactlist" or "chatlist/folder" (identifier is
 * the folder key).
 */
public final class ProfileOpenEvent {
    public final String type;
    /** -1 when the event names no user. */
    public final int userId;
    public final String identifier;

    public ProfileOpenEvent(String type, int userId, String identifier) {
        this.type = type;
        this.userId = userId;
        this.identifier = identifier;
    }
}
