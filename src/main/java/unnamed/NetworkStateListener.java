package unnamed;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

/**
 * MainActivity's listener on the device's default network. When the network comes back it posts
 * the ConnectivityEvent on which the main screen schedules a reconnect of the accounts. Only a
 * regained network is acted on: it is what that reconnect waits for.
 */
public final class NetworkStateListener implements AccountHolder.NetworkListener {
    public final MainActivity activity;

    public NetworkStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNetworkChanged(boolean connected) {
        // The listener stays registered for the life of the process; one left by a main screen
        // that has since been destroyed (a recreate) stays quiet, so each change posts once.
        if (connected && !activity.isDestroyed()) {
            SmsApp.eventBus().post(new ConnectivityEvent());
        }
    }
}
