package com.pelbenix.messenger.activity;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import unnamed.BackgroundRunner;
import unnamed.ConnectionRefresher;

/**
 * MainActivity's persistent network request (made when request code 5 comes back OK): each time a
 * network becomes available, the logged-in accounts' connections are refreshed, so what the
 * server holds for them arrives without waiting for the next retry.
 */
public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public void onAvailable(@NonNull Network network) {
        BackgroundRunner.run(ConnectionRefresher.INSTANCE);
    }
}
