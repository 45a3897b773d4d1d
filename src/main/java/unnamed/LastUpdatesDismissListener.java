package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Closes the update path of MainActivity.handleIntent when its "last updates" notice is dismissed.
 * The path set updating, which keeps onResume from prompting for the lock-screen permission while
 * the notice is pending; with the notice gone the flag is cleared and the prompt that the resume
 * held back runs now (it still shows at most once a day).
 */
public final class LastUpdatesDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public LastUpdatesDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.updating = false;
        activity.checkLockScreenPermission();
    }
}
