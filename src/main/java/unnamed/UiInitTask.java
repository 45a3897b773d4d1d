package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Work MainActivity posts once its main UI is built, chosen by kind. Kind 2 records the
 * orientation the UI was built in, in the activity's orientation field: onConfigurationChanged
 * compares a new configuration with it and rebuilds the orientation-dependent parts only when it
 * differs, so without a start value the first configuration change of any kind counted as a turn.
 */
public final class UiInitTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public UiInitTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                activity.orientation = activity.getResources().getConfiguration().orientation;
                break;
        }
    }
}
