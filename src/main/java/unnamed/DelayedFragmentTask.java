package unnamed;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Work MainActivity runs a moment after it put a fragment on screen, chosen by kind. Kind 3 (from
 * openComposeFragmentFromNotification) tells the chat screen opened from a notification that it is
 * open, once its transaction has run: it marks the chat visible and clears that notification.
 */
public final class DelayedFragmentTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Fragment fragment;

    public DelayedFragmentTask(int kind, MainActivity activity, Fragment fragment) {
        this.kind = kind;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // As for openComposeFragment: a dropped transaction or a closed activity leaves
                // nothing to announce.
                if (fragment instanceof ComposeFragment
                        && AndroidUtilities.isActivityAlive(activity, fragment)) {
                    ((ComposeFragment) fragment).onChatOpened();
                }
                break;
        }
    }
}
