package com.pelbenix.messenger.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import com.pelbenix.messenger.activity.MainActivity;

/** The ongoing notification a foreground service shows, on its own quiet channel. */
public final class ForegroundNotification {
    private ForegroundNotification() {
    }

    /**
     * Makes the service a foreground service of the type: the notification shows the title (the
     * channel's name when null) and its tap hands the action to MainActivity (none when null).
     */
    public static void start(Service service, String channelId, int channelName, int id, String title, int icon,
                             String action, int type) {
        String name = service.getString(channelName);
        NotificationManagerCompat.from(service).createNotificationChannel(
                new NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW).setName(name).build());
        NotificationCompat.Builder notification = new NotificationCompat.Builder(service, channelId)
                .setContentTitle(title != null ? title : name)
                .setSmallIcon(icon)
                .setOngoing(true);
        if (action != null) {
            notification.setContentIntent(PendingIntent.getActivity(service, 0,
                    new Intent(service, MainActivity.class).setAction(action),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        ServiceCompat.startForeground(service, id, notification.build(), type);
    }
}
