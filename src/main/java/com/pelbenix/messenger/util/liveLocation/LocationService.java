package com.pelbenix.messenger.util.liveLocation;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.nasimrezvan.R;

/**
 * Runs while the account shares its live location, so the sharing goes on with the app in the
 * background. It shows the foreground notification Android requires, whose tap opens the
 * live-location sheet (LiveLocationDialog), where the user stops it; the main screen keeps the
 * process while it runs.
 */
public final class LocationService extends Service {
    private static final String CHANNEL_ID = "live_location";
    private static final int NOTIFICATION_ID = 13791208;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(getString(R.string.ms_live_location_title))
                        .build());
        PendingIntent openSheet = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class).setAction("com.gap.openLiveLocationSheet"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.ms_live_location_title))
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentIntent(openSheet)
                .setOngoing(true)
                .build();
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        return START_NOT_STICKY;
    }
}
