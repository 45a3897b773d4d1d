package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * The app's run-time set-up as the main screen's entry points reach it. The newer code reads its
 * app-wide configuration object at the same places (IntentRouter before matching a link's hosts,
 * the upload path before its "project" header, the settings screen), and the values read there
 * stand folded into the callers (the host list, the project name); what is left at each entry
 * point (start, main screen, a link, the contacts, an NFC tag) is that the app-wide state is set
 * up before it acts, since the system can start the activity with any of them. The work is done
 * once per process; later calls find it done.
 */
public final class AppRuntime {
    private static volatile AppRuntime instance;

    /** What the device offers the app (Play services for the SMS reader and maps). */
    public final AppConfig config;

    private AppRuntime(boolean refresh) {
        config = AppConfig.getInstance(refresh);
    }

    /** The runtime; refresh reads the device's config again. */
    public static AppRuntime getInstance(boolean refresh) {
        AppRuntime local = instance;
        if (local == null || refresh) {
            synchronized (AppRuntime.class) {
                local = instance;
                if (local == null || refresh) {
                    local = new AppRuntime(refresh);
                    instance = local;
                }
            }
        }
        return local;
    }

    /** The activity's first create, before the start-up request goes out. */
    public final void onStartup() {
        initialize();
    }

    /** The main screen is being built for a logged-in account. */
    public final void onMainReady() {
        initialize();
    }

    /** A web link arrived that may name a chat or a user. */
    public final void onLinkOpened() {
        initialize();
    }

    public final void onContactsOpened() {
        initialize();
    }

    public final void onNfcDiscovered() {
        initialize();
    }

    private static void initialize() {
        SmsApp app = SmsApp.app;
        if (app != null) {
            app.initialize();
        }
    }
}
