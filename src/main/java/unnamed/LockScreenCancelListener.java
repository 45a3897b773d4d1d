package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * The "No" button of MainActivity's lock-screen permission dialog. The user declined, so the
 * prompt waits its day like every other showing: the Xiaomi case (xiaomi set) recorded no show
 * time when it opened, so declining records it now; every other case recorded it already.
 */
public final class LockScreenCancelListener implements DialogInterface.OnClickListener {
    public final boolean xiaomi;

    public LockScreenCancelListener(boolean xiaomi) {
        this.xiaomi = xiaomi;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (xiaomi) {
            MainActivity.saveLockScreenDialogTime();
        }
    }
}
