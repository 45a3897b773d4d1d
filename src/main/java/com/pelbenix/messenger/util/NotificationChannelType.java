package com.pelbenix.messenger.util;

import android.app.NotificationManager;

import com.pelbenix.nasimrezvan.R;

/** The app's notification channels, each made once per account. */
public enum NotificationChannelType {
    /** The ongoing notification of the service that keeps the server connection open. */
    StableConnection("stable_connection", R.string.gap_persistence_connection, NotificationManager.IMPORTANCE_LOW);

    public final String key;
    public final int nameResId;
    public final int importance;

    NotificationChannelType(String key, int nameResId, int importance) {
        this.key = key;
        this.nameResId = nameResId;
        this.importance = importance;
    }
}
