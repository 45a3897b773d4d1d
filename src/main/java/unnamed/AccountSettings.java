package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;

/**
 * The per-account settings file of the older releases: notification, contact-sync and preview
 * switches, plus the account's own keys (the registration retry counter, " sureNicknameNULL").
 * Newer code keeps the switches in FontHolder and copies them from here once, on upgrade.
 */
public final class AccountSettings {
    private static final AccountSettings[] instances = new AccountSettings[AccountManager2.MAX_ACCOUNTS];

    public final SharedPreferences prefs;

    private AccountSettings(int account) {
        prefs = SmsApp.context.getSharedPreferences("account_cfg" + account, Context.MODE_PRIVATE);
    }

    public static AccountSettings getInstance(int account) {
        synchronized (instances) {
            AccountSettings settings = instances[account];
            if (settings == null) {
                settings = new AccountSettings(account);
                instances[account] = settings;
            }
            return settings;
        }
    }

    public final void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public final boolean isNotifyEnabled() {
        return prefs.getBoolean("NOTIFY_ENABLED", true);
    }

    public final boolean isContactSyncEnabled() {
        return prefs.getBoolean("CONTACT_SYNC_ENABLED", true);
    }

    public final boolean isInAppNotifyEnabled() {
        return prefs.getBoolean("IN_APP_NOTIFY_ENABLED", true);
    }

    public final boolean isPreviewEnabled() {
        return prefs.getBoolean("PREVIEW_ENABLED", true);
    }
}
