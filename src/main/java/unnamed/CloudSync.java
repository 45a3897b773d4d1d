package unnamed;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;

/**
 * The account's cloud: its chat with itself, where "save in cloud" puts a copy of a message
 * (ChatMessageManager.saveToCloud). The chat screen's menu first picks the account with init and
 * then asks isReady: the cloud is "ready" when that account's open chat is the cloud chat itself,
 * where saving a message again would only copy it beside itself, so the item is left out there.
 */
public final class CloudSync {
    private static volatile int account = AccountManager2.currentAccount;

    private CloudSync() {
    }

    public static void init(int account) {
        CloudSync.account = account;
    }

    public static boolean isReady() {
        int userId = AccountManager2.getInstance(account).getUserId();
        return userId > 0 && ChatController.getInstance(account).identifier == userId;
    }
}
