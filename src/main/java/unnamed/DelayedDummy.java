package unnamed;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Work MainActivity posts at the end of restoreUi's main-screen branch, chosen by kind. Kind 3
 * sets AndroidUtilities.displayOrientation, the app-wide copy of the screen's orientation that the
 * views read, to that of the rebuilt UI; onConfigurationChanged keeps it current from then on.
 */
public final class DelayedDummy implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DelayedDummy(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                AndroidUtilities.displayOrientation = activity.getResources().getConfiguration().orientation;
                break;
        }
    }
}
