/*
 * Decides whether rich content offered by an input method, such as an image from a keyboard, is
 * accepted into a CustomEditText. On Android 7.1 and later it first requests any read permission
 * the input method granted, then accepts the content only if its description matches one of the
 * edit text's MIME types.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BuildCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.pelbenix.messenger.components.CustomEditText;

/**
 * A listener called when commit content is selected to be inserted into the editor
 */
public final class CommitContentListener implements InputConnectionCompat.OnCommitContentListener {

    public final CustomEditText editText;

    public CommitContentListener(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onCommitContent(
            InputContentInfoCompat inputContentInfo,
            int flags,
            Bundle opts) {
        // The read permission is requested only on this API level and only when the grant flag is
        // set.
        if (BuildCompat.isAtLeastNMR1()) {
            if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfo.requestPermission();
                } catch (Exception e) {
                    // Any exception from requestPermission rejects the content before the MIME
                    // check runs.
                    return false; // return false if failed
                }
            }
        }

        // Returns on the first matching type, so an empty mimeTypes array rejects all content. The
        // permission request above has already been made by this point.
        for (String mime : this.editText.mimeTypes) {
            if (inputContentInfo.getDescription().hasMimeType(mime)) {
                return true;
            }
        }

        return false;
    }
}
