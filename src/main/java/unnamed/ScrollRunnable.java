package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Moves the chat screen's list to a message (scrollToMessage), on the list's handler: to the row
 * with that server id, or else to the first row after it, and flashes the row
 * (scrollToTarget SERVER_ID). The direction, the extra ids and the highlight flag are kept as the
 * caller gave them; scrollToMessage records the first extra id as the scroll target.
 */
public final class ScrollRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final long messageId;
    public final Long[] ids;
    public final boolean isDown;
    public final boolean highlight;

    public ScrollRunnable(ComposeFragment fragment, long messageId, Long[] ids, boolean isDown, boolean highlight) {
        this.fragment = fragment;
        this.messageId = messageId;
        this.ids = ids;
        this.isDown = isDown;
        this.highlight = highlight;
    }

    @Override
    public final void run() {
        fragment.scrollToTarget(fragment.layoutManager2, ScrollTarget.SERVER_ID, String.valueOf(messageId));
    }
}
