package unnamed;

/**
 * Posted when a chat's title, colour or avatar changed; the open chat screen reloads its avatar.
 */
public final class ChatInfoUpdatedEvent {
    public final long chatId;
    /** The chat's peer, for screens that match the chat by it. */
    public final long targetId;

    public ChatInfoUpdatedEvent(long chatId, long targetId) {
        this.chatId = chatId;
        this.targetId = targetId;
    }
}
