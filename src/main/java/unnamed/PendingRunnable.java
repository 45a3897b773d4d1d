package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Work MainActivity keeps in its pendingRunnable field while it waits to run. Kind 9 ends the
 * wait that onActivityResult opens for request code 5: while the field is set, a repeated result
 * schedules neither this task nor the profile request again, so clearing it 2 seconds later lets
 * the next result through.
 */
public final class PendingRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public PendingRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                // Only this task's own reference is dropped; a newer one scheduled since stays.
                if (activity.pendingRunnable == this) {
                    activity.pendingRunnable = null;
                }
                break;
        }
    }
}
