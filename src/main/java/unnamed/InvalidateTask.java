package unnamed;

import android.view.View;

/**
 * Redraws a view from the main thread, once the text it was given has been set. The kind is the
 * compiled lambda's id; the step is the same for each.
 */
public final class InvalidateTask implements Runnable {
    public final View view;

    public InvalidateTask(View view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
