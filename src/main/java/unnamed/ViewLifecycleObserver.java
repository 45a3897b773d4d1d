package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties MainActivity's content view to the activity's lifecycle: when the activity is destroyed,
 * the views it built in the content root (the main screen's ComposeView with its composition, the
 * frames restoreUi adds) are taken out, so nothing keeps them, and the activity with them, alive.
 */
public final class ViewLifecycleObserver implements DefaultLifecycleObserver {
    public final ViewGroup rootView;

    public ViewLifecycleObserver(ViewGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (rootView != null) {
            rootView.removeAllViews();
        }
    }
}
