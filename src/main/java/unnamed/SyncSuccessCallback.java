package unnamed;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Run on the main thread when an account's start-up sync (MainActivity.onStart, ConnectionManager
 * .sync) has connected: messages that waited for the connection are queued for sending again, as
 * MainActivity.initializeAccount does for every logged-in account on resume.
 */
public final class SyncSuccessCallback implements Runnable {
    public static final SyncSuccessCallback INSTANCE = new SyncSuccessCallback();

    private SyncSuccessCallback() {
    }

    @Override
    public final void run() {
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            if (AccountManager2.getInstance(i).isLoggedIn()) {
                ChatMessageManager manager = ChatMessageManager.getInstance(i);
                if (AndroidUtilities.hasItems(manager.pendingMessages)) {
                    TaskDispatcher.messageQueue.post(new ControllerTask(manager, 2));
                }
            }
        }
    }
}
