package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;

/**
 * The settings of one account as the current screens keep them (contact sync, notifications, the
 * registration page's option), beside the older per-account file in settings; the static side
 * holds the app-wide options (app lock, notification filter, GIF auto-play, auto-seen, the chat
 * screen's round video and action buttons, message text size), stored in the app preferences.
 */
public final class FontHolder {
    private static final FontHolder[] instances = new FontHolder[AccountManager2.MAX_ACCOUNTS];

    /** App-wide options; also reached through an instance, as FontHolder.getInstance(a).preferences. */
    public static final Options preferences = new Options();
    /** The message text size picked in the appearance settings. */
    public static final TextSize current = new TextSize();

    public final int account;
    /** The same account's settings in the older file; read once to migrate them. */
    public final AccountSettings settings;
    private final SharedPreferences prefs;

    private FontHolder(int account) {
        this.account = account;
        settings = AccountSettings.getInstance(account);
        prefs = SmsApp.context.getSharedPreferences("settings" + account, Context.MODE_PRIVATE);
    }

    public static FontHolder getInstance(int account) {
        synchronized (instances) {
            FontHolder holder = instances[account];
            if (holder == null) {
                holder = new FontHolder(account);
                instances[account] = holder;
            }
            return holder;
        }
    }

    public final boolean isContactSyncEnabled() {
        return prefs.getBoolean("CONTACT_SYNC", true);
    }

    public final void setContactSyncEnabled(boolean enabled) {
        prefs.edit().putBoolean("CONTACT_SYNC", enabled).apply();
    }

    public final void setNotifyEnabled(boolean enabled) {
        prefs.edit().putBoolean("NOTIFY", enabled).apply();
    }

    /** The check box on the phone-number page; forced off while no account exists yet. */
    public final boolean isOptionEnabled() {
        return prefs.getBoolean("REG_OPTION", false);
    }

    public final void setOptionEnabled(boolean enabled) {
        prefs.edit().putBoolean("REG_OPTION", enabled).apply();
    }

    public static boolean isAppLockEnabled() {
        return AppPreferences.getInstance().getBoolean("APP_LOCK_ENABLED", false);
    }

    /** Whether the app lock takes a fingerprint where the device has one; on unless turned off. */
    public static boolean isFingerprintUnlockEnabled() {
        return AppPreferences.getInstance().getBoolean("unlock_with_fingerprint", true);
    }

    /**
     * With the filter on, a pushed message opens its chat only when the chat is in the filtered
     * set of the current account.
     */
    public static boolean isFilterEnabled() {
        return AppPreferences.getInstance().getBoolean("NOTIFICATION_FILTER", false);
    }

    public static boolean isGifAutoPlayEnabled() {
        return AppPreferences.getInstance().getBoolean("GIF_AUTO_PLAY", true);
    }

    public static final class Options {
        private Options() {
        }

        /** 0: lock after 1 minute away, 1: after 5 minutes, 2: after 1 hour. */
        public int getAutoLockOption() {
            return AppPreferences.getInstance().getInt("AUTO_LOCK_OPTION", 0);
        }

        /** The privacy switch of the older releases, migrated to AccountHolder's privacy(). */
        public boolean isEnabled() {
            return AppPreferences.getInstance().getBoolean("PRIVACY_ENABLED", false);
        }

        /** Whether a message counts as seen when its cell shows it. */
        public boolean isAutoSeenEnabled() {
            return AppPreferences.getInstance().getBoolean("AUTO_SEEN", true);
        }

        /** Whether the chat screen's record button can switch to round video messages. */
        public boolean isRoundVideoEnabled() {
            return AppPreferences.getInstance().getBoolean("ROUND_VIDEO", true);
        }

        /** Whether the chat's action bar shows its first and second action buttons. */
        public boolean isFirstActionEnabled() {
            return AppPreferences.getInstance().getBoolean("FIRST_ACTION", true);
        }

        public boolean isSecondActionEnabled() {
            return AppPreferences.getInstance().getBoolean("SECOND_ACTION", true);
        }
    }

    public static final class TextSize {
        private TextSize() {
        }

        /** In dp; stored as an int under "font_size", 16 until the user picks another. */
        public float getTextSize() {
            return AppPreferences.getInstance().getInt("font_size", 16);
        }
    }
}
