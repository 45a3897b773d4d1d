package unnamed;

/** Posted when a user types (or records, etc.) in a chat; action is what they do. */
public final class TypingEvent {
    public final long chatId;
    public final int userId;
    public final String action;

    public TypingEvent(long chatId, int userId, String action) {
        this.chatId = chatId;
        this.userId = userId;
        this.action = action;
    }
}
