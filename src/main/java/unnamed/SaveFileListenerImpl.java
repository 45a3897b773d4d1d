/*
 * Copies a message's attachment into a public folder once the save sheet is confirmed. onConfirm
 * reads the choice and the source path on the calling thread, runs copy on SmsApp.executor, and
 * posts the outcome back to the UI thread. A null from copy is the only failure signal and shows
 * the failure toast. Otherwise the toast names the target folder, and a gallery save is also
 * passed to AndroidUtilities.addToGallery.
 */
package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Saves a message's file once the save sheet is confirmed: the chosen menu item (items[index])
 * tells the gallery (pictures, then scanned so the gallery lists it) from the downloads folder.
 * The copy runs off the main thread; a toast tells where the file went.
 */
public final class SaveFileListenerImpl implements BottomSheet.Listener {
    public final ComposeFragment fragment;
    public final MessageModel message;
    public final List<String> items;
    public final int index;

    public SaveFileListenerImpl(ComposeFragment fragment, MessageModel message, List<String> items, int index) {
        this.fragment = fragment;
        this.message = message;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onConfirm() {
        // The choice is read by comparing the item's label text with the gallery string, so any
        // other label means the downloads folder.
        boolean toGallery = items.get(index).equals(SmsApp.context.getString(R.string.save_to_gallary));
        // A missing or empty uri leaves source null, which skips the copy and ends in the failure
        // toast.
        String source = TextUtils.isEmpty(message.uri) ? null : AndroidUtilities.getPath(Uri.parse(message.uri));
        SmsApp.executor.execute(() -> {
            File saved = source == null ? null : copy(new File(source), toGallery);
            AndroidUtilities.runOnUIThread(() -> {
                if (saved == null) {
                    AndroidUtilities.showToast(R.string.save_file_failed);
                } else {
                    if (toGallery) AndroidUtilities.addToGallery(Uri.fromFile(saved));
                    AndroidUtilities.showToast(SmsApp.context.getString(R.string.save_file_done, saved.getParent()));
                }
            });
        });
    }

    private static File copy(File source, boolean toGallery) {
        if (!source.canRead()) return null;
        File dir = Environment.getExternalStoragePublicDirectory(
                toGallery ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
        // A folder that is missing and cannot be created fails the save.
        if (!dir.exists() && !dir.mkdirs()) return null;
        File target = new File(dir, source.getName());
        try {
            // When the source already is the target, it is returned as it stands. Opening an
            // output stream on it would empty the file before it could be read.
            if (target.getCanonicalFile().equals(source.getCanonicalFile())) return target;
        } catch (Exception e) {
            return null;
        }
        // A file of the same name in the folder is overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return target;
        } catch (Exception e) {
            // A failed copy removes the partly written target.
            target.delete();
            return null;
        }
    }
}
