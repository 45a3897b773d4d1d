package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * The message was read by the other side: its footer's delivery marks are written again.
 */
public final class LikeEventTask implements Runnable {
    public final BaseCell cell;
    public final MessageReadEvent event;

    public LikeEventTask(int kind, BaseCell cell, MessageReadEvent event) {
        this.cell = cell;
        this.event = event;
    }

    @Override
    public void run() {
        cell.updateReactions();
    }
}
