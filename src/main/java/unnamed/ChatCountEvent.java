package unnamed;

/** Posted when the chats chosen for a folder change: how many are chosen. */
public final class ChatCountEvent {
    public final int count;

    public ChatCountEvent(int count) {
        this.count = count;
    }
}
