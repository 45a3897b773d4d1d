package unnamed;

/** Posted when a chat's mute setting changed. */
public final class ChatMuteChangedEvent {
    public final long chatId;

    public ChatMuteChangedEvent(long chatId) {
        this.chatId = chatId;
    }
}
