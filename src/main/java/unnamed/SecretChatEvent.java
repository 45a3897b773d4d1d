package unnamed;

/** Posted when a chat's secret setting changed. */
public final class SecretChatEvent {
    public final long chatId;

    public SecretChatEvent(long chatId) {
        this.chatId = chatId;
    }
}
