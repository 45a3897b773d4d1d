package unnamed;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.controller.ChatController;

/**
 * Work MainActivity posts to the main thread, chosen by kind. Kind 2 follows restoreUi's switch of
 * the cached account: the launcher badge is redrawn from the newly current account's chats, since
 * the count it showed was the previous account's.
 */
public final class DelayedCallback implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DelayedCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ChatController.getInstance(BaseActivity.getCachedValue()).updateBadge();
                break;
        }
    }
}
