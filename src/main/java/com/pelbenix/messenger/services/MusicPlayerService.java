package com.pelbenix.messenger.services;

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
 * Keeps music playing while the app is in the background: the player (MediaPlayerController)
 * starts it when a music message plays, with the track's name (extra "title"), and stops it when
 * the music stops. It shows the foreground notification Android requires, whose tap opens the
 * player; the main screen keeps the process while it runs.
 */
public final class MusicPlayerService extends Service {
    private static final String CHANNEL_ID = "music_player";
    private static final int NOTIFICATION_ID = 13791207;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(getString(R.string.ms_player_title))
                        .build());
        String title = intent != null ? intent.getStringExtra("title") : null;
        PendingIntent openPlayer = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class).setAction("ir.gap.openPlayer"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title != null ? title : getString(R.string.ms_player_title))
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentIntent(openPlayer)
                .setOngoing(true)
                .build();
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        return START_NOT_STICKY;
    }
}
