package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * A video's thumbnail is shown: the small download badge is brought back above it.
 */
public final class VideoReadyTask implements Runnable {
    public final BaseCell cell;

    public VideoReadyTask(BaseCell cell, int kind) {
        this.cell = cell;
    }

    @Override
    public void run() {
        if (cell.downloadButtonHolder != null) {
            cell.downloadButtonHolder.bringToFront();
        }
    }
}
