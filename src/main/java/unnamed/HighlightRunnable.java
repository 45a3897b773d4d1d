package unnamed;

import android.view.View;

/**
 * Ends the flash of a message the chat screen jumped to (scrollToTarget, by server id): the row
 * was dimmed to half opacity, and 200 ms later it is drawn fully opaque again.
 */
public final class HighlightRunnable implements Runnable {
    public final View view;

    public HighlightRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setAlpha(1f);
    }
}
