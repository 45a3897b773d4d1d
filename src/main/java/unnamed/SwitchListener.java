package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.services.GapStableConnectionService;
import com.pelbenix.messenger.util.AndroidUtilities;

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
            GapStableConnectionService.Companion.start(context);
        } else {
            context.stopService(new Intent(context, GapStableConnectionService.class));
        }
    }
}
