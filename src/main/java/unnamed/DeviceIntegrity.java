package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;

/**
 * Checks whether the app runs where it can be tampered with at run time: an emulator, a debugger
 * attached, or a debuggable copy of the app. The login reports it with the root check as "hacked".
 * No attestation service is asked; the checks are local. The login keeps one instance in instance.
 */
public final class DeviceIntegrity {
    public static DeviceIntegrity instance;

    private final Context context;

    public DeviceIntegrity(Context context) {
        this.context = context;
    }

    public boolean isCompromised() {
        if (Debug.isDebuggerConnected()) {
            return true;
        }
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return true;
        }
        return isEmulator();
    }

    private static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.equals("goldfish") || hardware.equals("ranchu")
                || (Build.MODEL != null && Build.MODEL.contains("Android SDK built for"));
    }
}
