package com.pelbenix.messenger.mvvm.core.services.call;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in: the voice and video call engine runs in this service on a device; the engine is not
 * rebuilt here. The app only checks whether it runs (the main screen and the stable connection
 * keep the process and the connections alive during a call), so a service that is never started
 * answers "not running", as when no call is on.
 */
public final class CallService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the engine there is no call to keep up.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
