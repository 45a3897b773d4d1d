package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * Moves the progress ring of a cell whose file is being uploaded.
 */
public final class UploadProgressTask implements Runnable {
    public final BaseCell cell;
    public final float progress;

    public UploadProgressTask(BaseCell cell, float progress) {
        this.cell = cell;
        this.progress = progress;
    }

    @Override
    public void run() {
        CellUiTask.showProgressRing(cell, progress);
    }
}
