package unnamed;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

import java.io.File;

/**
 * Background work of the main screen, chosen by kind; the owner's type depends on the kind.
 * Kind 3 (owner MainActivity, on SmsApp.executor) is the free-storage check that onCreate runs at
 * most once per AppConstants.STORAGE_CHECK_INTERVAL: it records the time of the check and
 * publishes the free bytes to LiveDataHolder.storageState, which MainActivity's StorageObserver
 * watches.
 */
public final class BackgroundTask implements Runnable {
    public final Object owner;
    public final int kind;

    public BackgroundTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                MainActivity activity = (MainActivity) owner;
                // Recorded before measuring, so a check that fails is not retried at every start
                // but waits for the next interval like a good one.
                AppPreferences.put(System.currentTimeMillis(), "LAST_TIME_STORAGE_CHECKED");
                // Downloads and media go to the app's root folder; without one, the internal
                // files folder holds everything.
                File folder = SmsApp.rootPath != null ? new File(SmsApp.rootPath) : activity.getFilesDir();
                long freeBytes = folder.getUsableSpace();
                LiveDataHolder.storageState.postValue(freeBytes);
                break;
            }
        }
    }
}
