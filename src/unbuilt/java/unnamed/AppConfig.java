package unnamed;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelbenix.messenger.app.SmsApp;

/**
 * What the device offers the app beyond Android itself, read once: Google Play services, on which
 * both the SMS Retriever (reading the login code from the text message) and Google Maps depend.
 */
public final class AppConfig {
    private static volatile AppConfig instance;

    private final boolean playServices;

    private AppConfig(Context context) {
        playServices = isPlayServicesAvailable(context);
    }

    /** The config; refresh reads the device again, e.g. after Play services were installed. */
    public static AppConfig getInstance(boolean refresh) {
        AppConfig local = instance;
        if (local == null || refresh) {
            synchronized (AppConfig.class) {
                local = instance;
                if (local == null || refresh) {
                    local = new AppConfig(SmsApp.applicationContext);
                    instance = local;
                }
            }
        }
        return local;
    }

    /** Whether the login code can be read from its text message (Play services' SMS Retriever). */
    public boolean checkSmsReceiver() {
        return playServices;
    }

    /** Whether Google Maps can show a map here (it runs in Play services). */
    public boolean checkGoogleMaps() {
        return playServices;
    }

    private static boolean isPlayServicesAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            // Play services' library refuses to answer when the app's manifest lacks its version
            // entry: then it is not usable either.
            return false;
        }
    }
}
