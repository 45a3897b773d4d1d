package unnamed;

/**
 * A change of the open chat itself rather than of one of its messages, as
 * ChatMessageManager.Listener.onChatUpdate hands it on. No listener reads anything from it yet.
 */
public final class ChatUpdate {
}
