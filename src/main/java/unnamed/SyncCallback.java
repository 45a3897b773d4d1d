package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Runs when a chat's read state has been stored (UnreadCountTask): the screens redraw their
 * unread badges from the chatroom.
 */
public final class SyncCallback implements Runnable {
    @Override
    public void run() {
        SmsApp.broadcastEvent(new UnreadChangedEvent());
    }
}
