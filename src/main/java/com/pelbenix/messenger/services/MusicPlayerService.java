package com.pelbenix.messenger.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in: on a device the music player plays in this service, in the background; the player
 * is not rebuilt here. The main screen only checks whether it runs (then the process is kept when
 * the screen closes), so a service that is never started answers "not running".
 */
public final class MusicPlayerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
