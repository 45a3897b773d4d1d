package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

/**
 * Asks the system for a network of a given type and tells a ConnectivityManager.NetworkCallback
 * about it, for an activity. A persistent request follows the network until the activity is
 * destroyed (each loss and regain reaches the callback); a one-time request ends after the first
 * network became available. Either way it is released when the activity is destroyed.
 */
public final class NetworkRequest {
    /** The kinds of network a caller can ask for. */
    public enum Type {
        /** Any network that reaches the internet. */
        NETWORK
    }

    public final Activity activity;
    public final boolean persistent;

    public NetworkRequest(Activity activity, boolean persistent) {
        this.activity = activity;
        this.persistent = persistent;
    }

    public final void request(Type type, ConnectivityManager.NetworkCallback callback) {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return;
        android.net.NetworkRequest.Builder builder = new android.net.NetworkRequest.Builder();
        switch (type) {
            case NETWORK:
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                break;
        }
        Registration registration = new Registration(manager, callback);
        try {
            manager.registerNetworkCallback(builder.build(), registration);
        } catch (RuntimeException e) {
            // The system caps the callbacks an app may hold; without one the caller is simply
            // not told, as when no network comes.
            e.printStackTrace();
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(registration);
    }

    /** Passes the system's calls on, and ends the request when it is done. */
    private final class Registration extends ConnectivityManager.NetworkCallback
            implements Application.ActivityLifecycleCallbacks {
        private final ConnectivityManager manager;
        private final ConnectivityManager.NetworkCallback callback;
        private boolean released;

        Registration(ConnectivityManager manager, ConnectivityManager.NetworkCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onAvailable(Network network) {
            callback.onAvailable(network);
            if (!persistent) {
                // The system calls back on its own thread; the release joins the activity's.
                activity.runOnUiThread(this::release);
            }
        }

        @Override
        public void onLost(Network network) {
            callback.onLost(network);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            callback.onCapabilitiesChanged(network, capabilities);
        }

        @Override
        public void onUnavailable() {
            callback.onUnavailable();
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) release();
        }

        private synchronized void release() {
            if (released) return;
            released = true;
            try {
                manager.unregisterNetworkCallback(this);
            } catch (IllegalArgumentException ignored) {
                // Already unregistered.
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
