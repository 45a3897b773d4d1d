package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * The one-time network request MainActivity makes when request code 5 comes back OK: as soon as a
 * network is there, the account's profile screen opens (MainActivity.showProfileFragment), where
 * what came back is shown with the server's data. The request ends after that first network.
 */
public final class ProfileDialogListener extends ConnectivityManager.NetworkCallback {
    public final MainActivity activity;

    public ProfileDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        // The system calls back on its own thread; fragments change on the main one.
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.showProfileFragment();
            }
        });
    }
}
