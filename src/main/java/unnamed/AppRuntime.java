package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * The app's run-time set-up, done once per process at whichever entry point comes first (start,
 * main screen, a link, the contacts, an NFC tag), since the system can start the activity with any
 * of them.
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
