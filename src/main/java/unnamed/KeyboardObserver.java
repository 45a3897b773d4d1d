package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells one screen when the soft keyboard opens or closes. The keyboard has no callback of its
 * own, so the activity's content view is watched: when the visible part of the window is more
 * than a quarter of the screen shorter than the view, the keyboard is taken to be open. Only the
 * last observed screen is told (the chat screen observes in onViewCreated and resets in
 * onDestroyView).
 */
public final class KeyboardObserver {
    /** Told on each change of the keyboard's visibility. */
    public interface KeyboardHeightListener {
        void onKeyboardChanged(boolean visible);
    }

    private static View observedView;
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private KeyboardObserver() {
    }

    public static void observe(Activity activity, KeyboardHeightListener listener) {
        reset();
        if (activity == null || listener == null) {
            return;
        }
        View root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        final Rect visible = new Rect();
        final boolean[] open = {false};
        layoutListener = () -> {
            root.getWindowVisibleDisplayFrame(visible);
            int hidden = root.getRootView().getHeight() - visible.bottom;
            boolean nowOpen = hidden > root.getRootView().getHeight() / 4;
            if (nowOpen != open[0]) {
                open[0] = nowOpen;
                listener.onKeyboardChanged(nowOpen);
            }
        };
        observedView = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** Stops telling the observed screen; it is gone or about to be. */
    public static void reset() {
        if (observedView != null && layoutListener != null) {
            observedView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        observedView = null;
        layoutListener = null;
    }
}
