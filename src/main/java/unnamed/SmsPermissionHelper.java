package unnamed;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * The one-time request for the permission to receive text messages (the login code arrives by
 * SMS). MainActivity asks on a ScreenLockEvent, guarded by the requested flag, which persists in
 * the app preferences so the user is asked once per install.
 */
public final class SmsPermissionHelper {
    private static final String REQUESTED_KEY = "SMS_PERMISSION_REQUESTED";
    /** Request codes of this prompt; the account the prompt is for is added. */
    private static final int REQUEST_CODE = 300;

    private SmsPermissionHelper() {
    }

    public static boolean isRequested() {
        return AppPreferences.getInstance().getBoolean(REQUESTED_KEY, false);
    }

    public static void setRequested(boolean requested) {
        AppPreferences.put(requested, REQUESTED_KEY);
    }

    /** Asks for the permission unless it is granted already. */
    public static void request(Activity activity, int account) {
        if (AccountHolder.Companion.permissions().isGranted(Manifest.permission.RECEIVE_SMS)) {
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECEIVE_SMS},
                REQUEST_CODE + account);
    }
}
