package unnamed;

import android.view.View;

/**
 * Redraws a view from the main thread, once the text it was given has been set. Every kind takes
 * this step.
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
