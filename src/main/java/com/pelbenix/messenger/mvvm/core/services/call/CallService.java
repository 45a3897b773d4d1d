package com.pelbenix.messenger.mvvm.core.services.call;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.call.rtc.CallManager;
import com.pelbenix.messenger.mvvm.screens.call.GroupCallActivity;
import com.pelbenix.messenger.util.NotificationChannelManager;
import com.pelbenix.messenger.util.NotificationChannelType;
import com.pelbenix.nasimrezvan.R;

/**
 * Keeps a call on while the app is in the background: a foreground service from the answer to the
 * end of the call, whose notification names the other side and counts the call's time; its tap
 * opens the call screen and its action hangs up. The main screen and the stable connection keep
 * the process and the connections alive while it runs.
 */
public final class CallService extends Service {
    private static final int NOTIFICATION_ID = 4241;
    private static final String HANG_UP = "hangUp";

    /** Runs the service while a call is on its way or on (its notification follows the call), stops it after. */
    public static void update(Context context) {
        CallManager.State state = CallManager.instance.callState.getValue();
        Intent intent = new Intent(context, CallService.class);
        if (state == CallManager.State.CONNECTING || state == CallManager.State.CONNECTED) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.stopService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CallManager calls = CallManager.instance;
        CallManager.CallInfo call = calls.callInfo;
        if (intent != null && HANG_UP.equals(intent.getAction())) {
            calls.hangUp();
        }
        if (call == null || calls.callInfo == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, GroupCallActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent hangUp = PendingIntent.getService(this, 0, new Intent(this, CallService.class).setAction(HANG_UP),
                PendingIntent.FLAG_IMMUTABLE);
        boolean on = calls.callState.getValue() == CallManager.State.CONNECTED;
        Notification notification = new NotificationCompat.Builder(this,
                NotificationChannelManager.getInstance().channelId(call.account, NotificationChannelType.Call))
                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setContentTitle(calls.screen.getPeerName())
                .setContentText(getString(on ? R.string.call_ongoing : R.string.call_connecting))
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setUsesChronometer(on)
                .setWhen(System.currentTimeMillis() - calls.screen.getSeconds() * 1000L)
                .setContentIntent(open)
                .addAction(0, getString(R.string.call_hang_up), hangUp)
                .build();
        // Must follow startForegroundService within seconds, or the system stops the app.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        return START_NOT_STICKY;
    }
}
