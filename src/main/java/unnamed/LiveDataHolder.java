package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * App-wide LiveData the main screen observes. storageState carries the free bytes of the app's
 * storage, posted from a background thread by the daily storage check (BackgroundTask kind 3);
 * errors carries the text of an error to show the user, from whichever thread met it.
 */
public final class LiveDataHolder {
    public static final MutableLiveData<Long> storageState = new MutableLiveData<>();
    public static final MutableLiveData<String> errors = new MutableLiveData<>();

    private LiveDataHolder() {
    }
}
