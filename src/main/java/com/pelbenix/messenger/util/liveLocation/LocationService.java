package com.pelbenix.messenger.util.liveLocation;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.pelbenix.messenger.services.ForegroundNotification;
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
        ForegroundNotification.start(this, CHANNEL_ID, R.string.ms_live_location_title, NOTIFICATION_ID, null,
                android.R.drawable.ic_menu_mylocation, "com.gap.openLiveLocationSheet", ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        return START_NOT_STICKY;
    }
}
