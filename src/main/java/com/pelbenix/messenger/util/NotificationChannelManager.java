package com.pelbenix.messenger.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Names and makes the notification channels of each account. A channel's id carries the account,
 * so that each account's notifications can be silenced apart.
 */
public final class NotificationChannelManager {
    private static volatile NotificationChannelManager instance;

    public static NotificationChannelManager getInstance() {
        NotificationChannelManager current = instance;
        if (current == null) {
            synchronized (NotificationChannelManager.class) {
                current = instance;
                if (current == null) {
                    current = new NotificationChannelManager();
                    instance = current;
                }
            }
        }
        return current;
    }

    private NotificationChannelManager() {
    }

    /**
     * The id of the account's channel of that type. Before Android O there are no channels and
     * the id is only a name; from O the channel is made here when it does not exist yet, since a
     * notification posted to a missing channel is dropped.
     */
    public String channelId(int account, NotificationChannelType type) {
        String id = "account" + account + "_" + type.key;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = notificationManager();
            if (manager.getNotificationChannel(id) == null) {
                Context context = SmsApp.context;
                manager.createNotificationChannel(
                        new NotificationChannel(id, context.getString(type.nameResId), type.importance));
            }
        }
        return id;
    }

    /** Whether the account's channel of that type exists (always false before Android O). */
    public boolean isChannelCreated(int account, NotificationChannelType type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        return notificationManager().getNotificationChannel("account" + account + "_" + type.key) != null;
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) SmsApp.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
