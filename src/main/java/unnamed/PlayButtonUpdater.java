package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * The cell's file is on the device: the ring goes; pictures and GIFs show themselves, so their
 * button goes too, while audio, voice, video and files get the play icon.
 */
public final class PlayButtonUpdater implements Runnable {
    public final BaseCell cell;

    public PlayButtonUpdater(BaseCell cell, int kind) {
        this.cell = cell;
    }

    @Override
    public void run() {
        if (cell.progressView != null) {
            cell.progressView.setVisibility(View.GONE);
        }
        if (cell.downloadButtonHolder == null) {
            return;
        }
        // A progress ring posted before the file came must not leave its "cancel" on the button.
        cell.downloadButtonHolder.setTag("play");
        String type = cell.message.msgType;
        if ("msgImage".equals(type) || "msgGif".equals(type)) {
            cell.downloadButtonHolder.setVisibility(View.GONE);
        } else {
            cell.downloadButtonHolder.setVisibility(View.VISIBLE);
            cell.setIcon(cell.isDownloadAction ? BubbleResources.play
                    : (cell.isOutgoing() ? BubbleResources.playRight : BubbleResources.playLeft));
        }
    }
}
