package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * "Yes" in the settings screen's log-out dialog: logs the account off on this device. The main
 * screen then switches to another logged-in account or shows the login (AccountEvent); the
 * settings screen hides its progress bar when that event finds the account logged off.
 */
public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        AndroidUtilities.logOff(BaseFragment.currentAccount, fragment.activity);
    }
}
