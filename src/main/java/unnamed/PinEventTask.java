package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * The message was viewed: its footer is written again with the counts it holds now.
 */
public final class PinEventTask implements Runnable {
    public final BaseCell cell;

    public PinEventTask(int kind, BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        cell.updateReactions();
    }
}
