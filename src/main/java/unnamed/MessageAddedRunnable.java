package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Run on the main thread when a text message joins the open chat's list (the screen's
 * ChatMessageManager listener): the list moves to its end, so the new message shows.
 */
public final class MessageAddedRunnable implements Runnable {
    public final ComposeFragment fragment;

    public MessageAddedRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.scheduleScrollToEnd();
    }
}
