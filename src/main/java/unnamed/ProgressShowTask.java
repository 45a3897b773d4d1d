package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * Shows the progress ring on a cell's download button, at value percent.
 */
public final class ProgressShowTask implements Runnable {
    public final BaseCell cell;
    public final float value;

    public ProgressShowTask(BaseCell cell, float value) {
        this.cell = cell;
        this.value = value;
    }

    @Override
    public void run() {
        CellUiTask.showProgressRing(cell, value);
    }
}
