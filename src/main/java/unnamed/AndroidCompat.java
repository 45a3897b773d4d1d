/*
 * Thin static wrappers around Android framework calls for camera output configuration, the
 * activity launch display and broadcast receiver registration. Each one forwards its arguments
 * unchanged and adds no checks.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public abstract class AndroidCompat {
    public static OutputConfiguration createOutputConfiguration(Size size, Class cls) {
        return new OutputConfiguration(size, cls);
    }

    public static void setLaunchDisplay(ActivityOptions activityOptions, int i) {
        // The int is used directly as the launch display id, with no range or validity check here.
        activityOptions.setLaunchDisplayId(i);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // The third argument is a fixed flags value of 2, passed as a constant rather than taken
        // from the caller.
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }
}
