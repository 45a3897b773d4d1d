package unnamed;

/**
 * Marks an account's cached server lists as out of date (e.g. "services", the in-app services
 * whose names come in the app's language), so they are fetched again rather than shown from the
 * cache. The mark is kept in the account's settings file, so it survives the restart a language
 * change makes.
 */
public final class ServicesHelper {
    private ServicesHelper() {
    }

    public static void markChanged(int account, String list, boolean changed) {
        AccountSettings.getInstance(account).prefs.edit().putBoolean("CHANGED_" + list, changed).apply();
    }
}
