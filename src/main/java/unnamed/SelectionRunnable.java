package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Posted to the main thread when the chat's rows may have changed: a message this account sent,
 * forwarded or uploaded was queued, a sticker suggestion was picked, the bot keyboard's message
 * was found, or refreshMessages() was asked for. When the flag is set the screen refreshes what
 * follows the rows (ComposeFragment.refreshMessages: the watched messages, the pinned message,
 * the title, the read mark and the scroll button); a failed step (flag false) leaves it as is.
 */
public final class SelectionRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final boolean refresh;

    public SelectionRunnable(ComposeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        if (refresh) {
            ComposeFragment.refreshMessages(fragment);
        }
    }
}
