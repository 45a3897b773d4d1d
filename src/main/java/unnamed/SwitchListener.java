package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.services.GapStableConnectionService;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.NotificationChannelManager;
import com.pelbenix.messenger.util.NotificationChannelType;

/**
 * Kind 5, the settings screen's "stay connected" switch: stores the choice and starts or stops
 * the foreground service that keeps the connection, as the main screen does on resume.
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public SwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind != 5) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        AndroidUtilities.setStableConnectionEnabled(isChecked);
        Context context = SmsApp.applicationContext;
        if (isChecked) {
            // The service starts only once its notification's channel exists; Android keeps the
            // channel from now on, so a start after a reboot finds it too.
            NotificationChannelManager.getInstance().channelId(AccountManager2.currentAccount(), NotificationChannelType.StableConnection);
            GapStableConnectionService.Companion.start(context);
        } else {
            context.stopService(new Intent(context, GapStableConnectionService.class));
        }
    }
}
