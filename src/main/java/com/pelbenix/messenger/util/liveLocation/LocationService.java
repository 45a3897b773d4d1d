package com.pelbenix.messenger.util.liveLocation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in: on a device the live location a user shares is sent from this service while the app
 * is in the background; the location engine is not rebuilt here. The main screen only checks
 * whether it runs (then the process is kept when the screen closes).
 */
public final class LocationService extends Service {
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
