package unnamed;

/** Posted when a message of a secret chat changed its secret state (e.g. it was opened). */
public final class SecretMessageEvent {
    public final long chatId;
    public final long serverId;
    /** The message's new secret state. */
    public final int value;

    public SecretMessageEvent(long chatId, long serverId, int value) {
        this.chatId = chatId;
        this.serverId = serverId;
        this.value = value;
    }
}
