package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * The emoji views' own "emoji ready" step, for texts set without a caller's callback: it tells
 * every subscribed emoji view, over the event bus, that it may redraw. The compiled code had one
 * such lambda per view and text path (the kind); they all did this one thing.
 */
public final class TextCallback implements Runnable {

    public TextCallback(int kind) {
    }

    @Override
    public void run() {
        SmsApp.eventBus.post(new EventMessage());
    }
}
