package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * What the views of an open chat hand to the screen that shows it: a bot keyboard button pressed,
 * media picked to send, a message row that changed, and how a chat action the screen started (an
 * upload, a download) goes. The progress callbacks are optional: a screen that shows no progress
 * for one keeps the default, which ignores it.
 */
public interface ChatActionListener {
    /** A bot keyboard button: its key ("$contact", "$location" or a command) and its text. */
    void onBotButtonClick(String key, String text);

    /**
     * Media picked to send: the picked item, its path, its kind, the caption and the id of the
     * message it replies to (0 for none).
     */
    void onMediaSelected(Object item, String path, int type, String caption, long replyId);

    /** A message row changed: its holder, the change, its position, whether it is selected. */
    void onMessageUpdated(MessageHolder holder, int type, int position, boolean selected, MessageModel message);

    default void onActionStarted() {
    }

    default void onActionProgress(int done, int total) {
    }

    default void onActionFinished() {
    }
}
