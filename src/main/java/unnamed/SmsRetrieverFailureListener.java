package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * The SMS Retriever could not start (e.g. no Play services): the code is not read from the text
 * message, and the user types it.
 */
public final class SmsRetrieverFailureListener implements OnFailureListener {
    /** 1: started for the login's code pages. */
    public final int kind;

    public SmsRetrieverFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w(AndroidUtilities.logTag, "SMS Retriever did not start (" + kind + "); the code is typed", e);
    }
}
