package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Work MainActivity posts to the main thread, chosen by kind. Kind 7 follows a theme change: the
 * new theme is applied when an activity is created, so the activity is recreated, and the
 * CHANGE_THEME flag set before it makes restoreUi refresh the chats in the new instance.
 */
public final class ThemeRecreateTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ThemeRecreateTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                // Posted rather than run inside the event handler, so the handler returns before
                // the activity that subscribed it is torn down.
                activity.recreate();
                break;
        }
    }
}
