package unnamed;

import android.Manifest;

import androidx.lifecycle.Observer;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

/**
 * MainActivity's observer of permissionLiveData: a permission request has come back, and the
 * contact sync follows the contacts permission as it stands now. Granted, the sync is switched on
 * and the phone book is synced at once; missing, MainActivity.syncContactsPermission switches the
 * sync off, as every resume does.
 */
public final class PermissionObserver implements Observer<Resource<Boolean>> {
    public final MainActivity activity;

    public PermissionObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource<Boolean> result) {
        int account = BaseActivity.getCachedValue();
        if (AccountHolder.Companion.permissions().isGranted(Manifest.permission.READ_CONTACTS)) {
            // Granted: the sync that the missing permission turned off comes on again.
            FontHolder.getInstance(account).setContactSyncEnabled(true);
            ContactSync.getInstance(account).sync();
        } else {
            MainActivity.syncContactsPermission();
        }
    }
}
