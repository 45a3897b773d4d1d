package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * Run once a cell's single large emoji is drawn in: the text grew to the large size, so the cell
 * measures its balloon again and redraws. Every kind takes this step.
 */
public final class CellTask implements Runnable {
    public final BaseCell cell;

    public CellTask(BaseCell cell, int kind) {
        this.cell = cell;
    }

    @Override
    public void run() {
        cell.requestLayout();
        cell.invalidate();
    }
}
