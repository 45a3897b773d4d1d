package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * Moves the progress ring of a cell whose file is being downloaded.
 */
public final class DownloadProgressTask implements Runnable {
    public final BaseCell cell;
    public final float progress;

    public DownloadProgressTask(BaseCell cell, float progress) {
        this.cell = cell;
        this.progress = progress;
    }

    @Override
    public void run() {
        CellUiTask.showProgressRing(cell, progress);
    }
}
