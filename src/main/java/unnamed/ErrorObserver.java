package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Shows the user the errors posted to LiveDataHolder.errors while the main screen is started;
 * LiveData holds the last one back until then.
 */
public final class ErrorObserver implements Observer<String> {
    public final MainActivity activity;

    public ErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(String error) {
        if (TextUtils.isEmpty(error)) return;
        AndroidUtilities.showToast(error);
        // Consumed, so a screen that starts observing later is not shown the same error again.
        LiveDataHolder.errors.setValue(null);
    }
}
