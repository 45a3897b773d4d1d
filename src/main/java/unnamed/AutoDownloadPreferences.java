package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;

/**
 * Per account: which kinds of media are fetched without a tap, on Wi-Fi and on mobile data. The
 * kinds are the settings' keys (see MessageTypes.WifiAutoDownload / DataAutoDownload; "" is
 * no kind and never enabled); each is kept in the account's "auto_download" preferences as
 * "wifi_<kind>" and "data_<kind>".
 */
public final class AutoDownloadPreferences {
    private static final AutoDownloadPreferences[] instances = new AutoDownloadPreferences[AccountManager2.MAX_ACCOUNTS];

    private final SharedPreferences prefs;

    private AutoDownloadPreferences(int account) {
        prefs = SmsApp.applicationContext.getSharedPreferences("auto_download" + account, Context.MODE_PRIVATE);
    }

    public static AutoDownloadPreferences getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new AutoDownloadPreferences(account);
            }
            return instances[account];
        }
    }

    /** Until the user chooses, Wi-Fi fetches every kind. */
    public boolean isWifiAutoDownloadEnabled(String kind) {
        return !kind.isEmpty() && prefs.getBoolean("wifi_" + kind, true);
    }

    /** Until the user chooses, mobile data fetches only pictures and voice messages, which are small. */
    public boolean isDataAutoDownloadEnabled(String kind) {
        return !kind.isEmpty() && prefs.getBoolean("data_" + kind, "image".equals(kind) || "audio".equals(kind));
    }
}
