/*
 * Puts a cell's download button back in place of its progress ring, choosing the icon by action
 * and by bubble side.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * Shows a cell's download button: the ring goes, the download icon comes back.
 */
public final class DownloadButtonTask implements Runnable {
    public final BaseCell cell;

    public DownloadButtonTask(BaseCell cell, int kind) {
        this.cell = cell;
    }

    @Override
    public void run() {
        // A cell without a download button holder is left untouched.
        if (cell.downloadButtonHolder == null) {
            return;
        }
        if (cell.progressView != null) {
            cell.progressView.setVisibility(View.GONE);
        }
        cell.downloadButtonHolder.setVisibility(View.VISIBLE);
        cell.downloadButtonHolder.setTag("download");
        // A download action takes the plain icon; otherwise outgoing bubbles take the right-hand
        // icon and incoming ones the left.
        cell.setIcon(cell.isDownloadAction ? BubbleResources.download
                : (cell.isOutgoing() ? BubbleResources.downloadRight : BubbleResources.downloadLeft));
    }
}
