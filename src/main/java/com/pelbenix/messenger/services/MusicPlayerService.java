package com.pelbenix.messenger.services;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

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
        ForegroundNotification.start(this, CHANNEL_ID, R.string.ms_player_title, NOTIFICATION_ID,
                intent != null ? intent.getStringExtra("title") : null, android.R.drawable.ic_media_play,
                "ir.gap.openPlayer", ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        return START_NOT_STICKY;
    }
}
