package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The account's presence: while any screen of the app is in front, the current account's
 * connection is refreshed every PRESENCE_INTERVAL, so the server keeps showing the user online;
 * when the last screen leaves, the refreshes stop and the session lapses on its own. The refresh
 * is the connection's keep-alive (ConnectionManager.send), the one the chat screen repeats on the
 * same period for an open chat.
 */
public final class PresenceHolder implements Application.ActivityLifecycleCallbacks {
    /** The one instance, made at first use. */
    public static final AtomicReference<PresenceHolder> instanceHolder =
            new AtomicReference<>(new PresenceHolder());

    /** The chat screen's keep-alive period: 4 minutes 50 seconds. */
    private static final long PRESENCE_INTERVAL = 290_000L;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            int account = AccountManager2.currentAccount();
            if (AccountManager2.getInstance(account).isLoggedIn()) {
                BackgroundRunner.run(() -> ConnectionManager.getInstance(account).send());
            }
            SmsApp.handler.postDelayed(this, PRESENCE_INTERVAL);
        }
    };
    private boolean started;
    private int startedScreens;

    private PresenceHolder() {
    }

    /** Follows the app's screens from now on; later calls change nothing. */
    public final synchronized void start() {
        if (started) return;
        started = true;
        SmsApp.app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // MainActivity refreshes the connections as it resumes (ConnectionRefresher), so the
        // first keep-alive is due one period later.
        if (startedScreens++ == 0) {
            SmsApp.handler.postDelayed(refresh, PRESENCE_INTERVAL);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedScreens > 0 && --startedScreens == 0) {
            SmsApp.handler.removeCallbacks(refresh);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
