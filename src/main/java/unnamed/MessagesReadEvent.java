package unnamed;

/**
 * Posted when the open chat's messages were read, so that the screen marks them read on the server.
 */
public final class MessagesReadEvent {
}
