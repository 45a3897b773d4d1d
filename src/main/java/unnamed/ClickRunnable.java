package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * A link preview of the typed text has started (OpenGraphListener.onStart): the link panel above
 * the input shows, with its spinner, until the preview arrives (OpenGraphCallback).
 */
public final class ClickRunnable implements Runnable {
    public final ComposeFragment fragment;

    public ClickRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setLinkPanel(true, true);
    }
}
