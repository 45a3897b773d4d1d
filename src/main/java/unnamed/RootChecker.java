package unnamed;

import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted, from what rooting leaves on it: an su binary, a superuser
 * app, or a system built with test keys. The login reports it to the server as "hacked".
 */
public final class RootChecker {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk",
            "/system/app/SuperSU.apk", "/system/app/Magisk.apk"
    };

    private RootChecker() {
    }

    public static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
