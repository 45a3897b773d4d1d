package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.io.File;

/**
 * Runs in the background when a media cell is attached: a message whose file is already on the
 * device (downloaded earlier, or sent from here) is marked downloaded and its cell shows play.
 */
public final class AttachCacheTask implements Runnable {
    public final BaseCell cell;

    public AttachCacheTask(BaseCell cell, int kind) {
        this.cell = cell;
    }

    @Override
    public void run() {
        com.pelbenix.messenger.model.MessageModel message = cell.message;
        if (message == null || message.isDownloaded || message.isUploading) {
            return;
        }
        File file;
        try {
            // A message without a local path may still have been downloaded here before.
            file = android.text.TextUtils.isEmpty(message.uri)
                    ? CellViews.downloadTarget(message) : new File(message.getFilePath());
        } catch (RuntimeException e) {
            // A uri that names no local file (a web address) leaves the message as it is.
            return;
        }
        if (file.isFile() && file.length() > 0) {
            message.isDownloaded = true;
            if (message.uri == null) {
                message.uri = file.getAbsolutePath();
            }
            AndroidUtilities.runOnUi(cell::showPlayButton);
        }
    }
}
