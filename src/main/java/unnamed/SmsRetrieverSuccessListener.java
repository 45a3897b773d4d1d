package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pelbenix.messenger.util.AndroidUtilities;

/** The SMS Retriever started: the login code's text message will reach the app's SmsReceiver. */
public final class SmsRetrieverSuccessListener implements OnSuccessListener<Void> {
    /** 1: started for the login's code pages. */
    public final int kind;

    public SmsRetrieverSuccessListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Void unused) {
        Log.d(AndroidUtilities.logTag, "SMS Retriever started (" + kind + ")");
    }
}
