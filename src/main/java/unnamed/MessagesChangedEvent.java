package unnamed;

/** Posted when the open chat's message list changed. */
public final class MessagesChangedEvent {
}
