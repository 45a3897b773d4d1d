package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Tells the message cells that the screen turned (MainActivity.onConfigurationChanged, only when
 * the orientation changed). The bot cells size their forms and keyboards to the screen's width,
 * so they rebuild them on the RefreshCellsEvent posted here; the chat screen rebinds its other
 * rows itself.
 */
public final class OrientationChanger {
    private OrientationChanger() {
    }

    public static void notifyChanged() {
        SmsApp.broadcastEvent(new RefreshCellsEvent());
    }
}
