package unnamed;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * Runs in the background when a cell leaves the screen: what the cell learnt about its message
 * (downloaded, the playing position, the local file) goes back into the chat's held copy, so the
 * next cell bound to it starts from there.
 */
public final class DetachCacheTask implements Runnable {
    public final BaseCell cell;

    public DetachCacheTask(BaseCell cell, int kind) {
        this.cell = cell;
    }

    @Override
    public void run() {
        if (cell.message != null) {
            ChatMessageManager.getInstance(cell.accountId).updateMessage(cell.message, false);
        }
    }
}
