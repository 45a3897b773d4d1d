package unnamed;

/**
 * Posted when a message arrived for the open chat, so that its scroll button's badge counts one
 * more.
 */
public final class UnreadIncrementEvent {
}
