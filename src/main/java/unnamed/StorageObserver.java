package unnamed;

import android.text.format.Formatter;

import androidx.lifecycle.Observer;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

/**
 * Warns on the main screen when the daily storage check (BackgroundTask kind 3) finds the app's
 * storage nearly full: downloads and received media would start to fail.
 */
public final class StorageObserver implements Observer<Long> {
    /** Below this many free bytes the user is warned. */
    public static final long LOW_STORAGE_BYTES = 100L * 1024 * 1024;

    public final MainActivity activity;

    public StorageObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Long freeBytes) {
        if (freeBytes == null || freeBytes >= LOW_STORAGE_BYTES) return;
        AndroidUtilities.showToast(activity.getString(R.string.storage_almost_full,
                Formatter.formatShortFileSize(activity, freeBytes)));
    }
}
