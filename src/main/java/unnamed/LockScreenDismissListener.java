package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Closing of MainActivity's lock-screen permission dialog, whichever way it goes (a button, Back,
 * a tap outside). Every other case recorded the show time before the dialog opened; the Xiaomi
 * case (xiaomi set) recorded none, so the time is recorded as the dialog closes and the prompt
 * waits its day like the others.
 */
public final class LockScreenDismissListener implements DialogInterface.OnDismissListener {
    public final boolean xiaomi;

    public LockScreenDismissListener(boolean xiaomi) {
        this.xiaomi = xiaomi;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (xiaomi) {
            MainActivity.saveLockScreenDialogTime();
        }
    }
}
