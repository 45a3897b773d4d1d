package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.util.liveLocation.LocationService;
import com.pelbenix.nasimrezvan.R;

/**
 * The live-location sheet that the sharing notification opens: it tells that the account's live
 * location is being shared and offers to stop it, which stops the location service.
 */
public class LiveLocationDialog extends AlertDialog {
    public final int account;

    public LiveLocationDialog(int account, Activity activity) {
        super(activity, TYPE_MESSAGE);
        this.account = account;
        title = LocaleController.getString(R.string.ms_live_location_title);
        message = LocaleController.getString(R.string.ms_live_location_message);
        positiveButtonText = LocaleController.getString(R.string.ms_live_location_stop);
        positiveButtonListener = (dialog, which) ->
                activity.stopService(new Intent(activity, LocationService.class));
        negativeButtonText = LocaleController.getString(R.string.close);
    }
}
