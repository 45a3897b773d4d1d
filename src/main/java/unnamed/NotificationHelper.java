/*
 * Static wrappers over Android platform APIs: creating and configuring notification channels,
 * building a foreground-service PendingIntent, making font variation axes and setting a job
 * storage constraint. None of the helpers keeps state, so they can be called in any order.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.fonts.FontVariationAxis;

public abstract class NotificationHelper {
    public static void noOp() {
    }

    public static void setDefaultLightColor(NotificationChannel channel) {
        channel.setLightColor(-1965825);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /**
     * Takes importance first but passes it last, matching the NotificationChannel constructor
     * order of id, name, importance.
     */
    public static NotificationChannel createChannel(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }

    public static PendingIntent createForegroundPendingIntent(int requestCode, Context context, Intent intent) {
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        return PendingIntent.getForegroundService(context, requestCode, intent, 201326592);
    }

    /**
     * Uses the registered OpenType weight axis tag; createAxis takes a caller-supplied tag, which
     * FontVariationAxis accepts only as a valid four-character tag.
     */
    public static FontVariationAxis createWeightAxis(float value) {
        return new FontVariationAxis("wght", value);
    }

    public static FontVariationAxis createAxis(float value, String tag) {
        return new FontVariationAxis(tag, value);
    }

    public static void ignore() {
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    public static void castRemoteAction(Object obj) {
        // The cast is the whole effect: it throws ClassCastException when obj is non-null and not
        // a RemoteAction.
        RemoteAction action = (RemoteAction) obj;
    }
}
