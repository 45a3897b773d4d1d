package unnamed;

/**
 * Told how a chat action (an upload, a download, a bot command) the chat screen started goes. The
 * callbacks are optional: a listener that shows no progress for one keeps the default, which
 * ignores it.
 */
public interface ChatActionListener {
    default void onActionStarted() {
    }

    default void onActionProgress(int done, int total) {
    }

    default void onActionFinished() {
    }
}
