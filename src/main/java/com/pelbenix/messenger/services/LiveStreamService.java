package com.pelbenix.messenger.services;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.pelbenix.nasimrezvan.R;

/**
 * Keeps a live stream going while the app is in the background: the camera and the streamer run
 * in LiveStreamingController, which starts this service as a foreground service with the chat's
 * name (extra "name") and stops it when the stream ends; the main screen keeps the process while
 * it runs. It shows the foreground notification Android requires, naming the chat.
 */
public final class LiveStreamService extends Service {
    private static final String CHANNEL_ID = "live_stream";
    private static final int NOTIFICATION_ID = 13791206;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Must follow startForegroundService within seconds, or the system stops the app.
        ForegroundNotification.start(this, CHANNEL_ID, R.string.live_stream_channel, NOTIFICATION_ID,
                intent != null ? intent.getStringExtra("name") : null, android.R.drawable.presence_video_online,
                null, ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        // A stream ended by a killed process does not resume on its own.
        return START_NOT_STICKY;
    }
}
