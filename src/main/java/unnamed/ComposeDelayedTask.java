package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Work the chat screen posts on its groupHandler, chosen by kind. Kind 3 (scheduleScrollToEnd,
 * 100 ms after the last call) moves the list to its end, the way a load does in onDataChanged.
 */
public final class ComposeDelayedTask implements Runnable {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeDelayedTask(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // scrollToTarget does nothing once the view is gone or the list is empty.
                fragment.scrollToTarget(fragment.layoutManager2, ScrollTarget.LAST);
                break;
        }
    }
}
