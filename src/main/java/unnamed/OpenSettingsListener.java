package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * A dialog button of MainActivity, chosen by kind. Kind 0 is the "open settings" button of the
 * lock-screen permission dialog (checkLockScreenPermission): it opens the settings screen the
 * intent names, which the caller checked resolves before showing the dialog.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final Intent intent;

    public OpenSettingsListener(int kind, Activity activity, Intent intent) {
        this.kind = kind;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                activity.startActivity(intent);
                break;
        }
    }
}
