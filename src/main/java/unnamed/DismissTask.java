package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Closes the chat screen's open dialog (alertDialog2, the message options), if it still shows.
 * The screen keeps it as dismissRunnable and drops it from the handler when its view goes, where
 * it closes the same dialog itself.
 */
public final class DismissTask implements Runnable {
    public final ComposeFragment fragment;

    public DismissTask(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.alertDialog2 != null && fragment.alertDialog2.isShowing()) {
            fragment.alertDialog2.dismiss();
        }
    }
}
