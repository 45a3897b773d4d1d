package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultCallback;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.util.List;

/**
 * What the chat screen's document picker returns: each picked document is sent to the open chat
 * as its own message, an image as an image, a video as a video and anything else as a file. A
 * single picture or video shows in the gallery preview first, whose confirm button sends it. A
 * cancelled pick returns an empty list and sends nothing.
 */
public final class DocumentsResultCallback implements ActivityResultCallback<List<Uri>> {
    public final ComposeFragment fragment;

    public DocumentsResultCallback(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(List<Uri> uris) {
        if (uris == null || fragment.getContext() == null) {
            return;
        }
        for (Uri uri : uris) {
            String mime = fragment.getContext().getContentResolver().getType(uri);
            if (mime == null) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            }
            String type = "msgFile";
            if (mime != null && mime.startsWith("image/")) {
                type = "msgImage";
            } else if (mime != null && mime.startsWith("video/")) {
                type = "msgVideo";
            }
            if (uris.size() == 1 && !"msgFile".equals(type)) {
                fragment.showAttachPreview(fragment.binding.galleryPreview, uri, uri);
                return;
            }
            fragment.sendMediaMessage(type, uri.toString(), "", false);
        }
    }
}
