package unnamed;

/**
 * Posted for a change in a group: type is one of "groupLeave", "groupJoin", "groupKick",
 * "groupRemove", "deleted", "pinMessage", "unpinMessage" or "groupName".
 */
public final class GroupEvent {
    public final String type;
    public final long chatId;
    /** The member that the change is about. */
    public final int userId;
    public final String username;
    /** For "groupKick": the chat screen closes only when it is 0 or less. */
    public final int count;

    public GroupEvent(String type, long chatId, int userId, String username, int count) {
        this.type = type;
        this.chatId = chatId;
        this.userId = userId;
        this.username = username;
        this.count = count;
    }
}
