package unnamed;

/** Posted when the open chat's unread count changed; the screen reads it from the chatroom. */
public final class UnreadChangedEvent {
}
