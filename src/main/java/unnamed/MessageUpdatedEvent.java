package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/** A message changed (e.g. the live-stream message was saved or marked finished); screens showing it redraw it. */
public final class MessageUpdatedEvent {
    public final MessageModel message;

    public MessageUpdatedEvent(MessageModel message) {
        this.message = message;
    }
}
