package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * What an activity the chat screen starts for a result (its activityLauncher) returns: the media
 * it hands back, one item or several, goes to the open chat, each as its own message: an image as
 * an image, a video as a video, anything else as a file. A cancelled result sends nothing.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final ComposeFragment fragment;

    public ActivityResultHandler(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null || fragment.getContext() == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String mime = fragment.getContext().getContentResolver().getType(uri);
            String type = "msgFile";
            if (mime != null && mime.startsWith("image/")) {
                type = "msgImage";
            } else if (mime != null && mime.startsWith("video/")) {
                type = "msgVideo";
            }
            fragment.sendMediaMessage(type, uri.toString(), "", false);
        }
    }
}
