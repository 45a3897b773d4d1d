package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/** Posted when a message arrived; the screen of its chat shows it and scrolls to it. */
public final class NewMessageEvent {
    public final MessageModel message;

    public NewMessageEvent(MessageModel message) {
        this.message = message;
    }
}
