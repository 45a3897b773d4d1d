package com.pelbenix.messenger.util;

import android.app.NotificationManager;

import com.pelbenix.nasimrezvan.R;

/** The app's notification channels, each made once per account. */
public enum NotificationChannelType {
    /** The ongoing notification of the service that keeps the server connection open. */
    StableConnection("stable_connection", R.string.gap_persistence_connection, NotificationManager.IMPORTANCE_LOW),
    /** New messages that came by push. */
    Messages("messages", R.string.notification_channel_messages, NotificationManager.IMPORTANCE_HIGH),
    /** A call that rings. */
    CallHeadsUp("call_heads_up", R.string.incoming_call, NotificationManager.IMPORTANCE_HIGH),
    /** The call that is on. */
    Call("call", R.string.call_ongoing, NotificationManager.IMPORTANCE_LOW);

    public final String key;
    public final int nameResId;
    public final int importance;

    NotificationChannelType(String key, int nameResId, int importance) {
        this.key = key;
        this.nameResId = nameResId;
        this.importance = importance;
    }
}
