package unnamed;

import com.pelbenix.messenger.controller.AccountManager2;

/**
 * The upgrade step MainActivity.handleIntent schedules for installs older than version 835: the
 * notification and contact-sync switches of every logged-in account move from the older
 * per-account file (AccountSettings) into the account's FontHolder settings, which the current
 * screens read. (The later "< 845" step copies them again for the current account only.)
 */
public final class MigrationTask implements Runnable {
    @Override
    public final void run() {
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            if (!AccountManager2.getInstance(i).isLoggedIn()) continue;
            FontHolder settings = FontHolder.getInstance(i);
            AccountSettings old = settings.settings;
            settings.setNotifyEnabled(old.isNotifyEnabled());
            settings.setContactSyncEnabled(old.isContactSyncEnabled());
        }
    }
}
