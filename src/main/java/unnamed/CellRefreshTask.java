package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * Redraws a cell whose secret state changed: a secret message's content is blurred out of sight
 * until it is opened, so the balloon's content hides or shows with it.
 */
public final class CellRefreshTask implements Runnable {
    public final BaseCell cell;

    public CellRefreshTask(BaseCell cell, int kind) {
        this.cell = cell;
    }

    @Override
    public void run() {
        if (cell.message == null || cell.controlHolder == null) {
            return;
        }
        boolean hidden = cell.isSecret && cell.message.isSecret;
        cell.controlHolder.setAlpha(hidden ? 0.1f : 1f);
        cell.invalidate();
    }
}
