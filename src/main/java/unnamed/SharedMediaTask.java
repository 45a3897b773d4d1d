package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Opens the share screen for one file another app sent (ACTION_SEND with EXTRA_STREAM), with the
 * text that came along (the subject and text as handleIntent joined them) as its caption.
 */
public final class SharedMediaTask implements Runnable {
    public final MainActivity activity;
    public final String mimeType;
    public final Uri stream;
    public final String text;

    public SharedMediaTask(MainActivity activity, String mimeType, Uri stream, String text) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.stream = stream;
        this.text = text;
    }

    @Override
    public final void run() {
        // The read grant on a content uri lasts only as long as the sender's intent, so the file is
        // resolved (or copied into the cache) now, before the share screen needs it.
        String path = AndroidUtilities.getPath(stream);
        if (path != null) {
            activity.showShareFragment(mimeType, path, TextUtils.isEmpty(text) ? null : text);
        } else if (!TextUtils.isEmpty(text)) {
            // The file could not be read; the text alone is still worth sharing.
            activity.showShareFragment("text/plain", text, null);
        }
    }
}
