package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The chat's newest messages carry no bot keyboard (loadKeyboardLayout found none): the keyboard
 * icon hides, and a bot keyboard still open closes.
 */
public final class ClickRunnable implements Runnable {
    public final ComposeFragment fragment;

    public ClickRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() == null) {
            return;
        }
        fragment.binding.keyboardIcon.setVisibility(View.GONE);
        if (fragment.isAtBottom) {
            fragment.isAtBottom = false;
            fragment.binding.keyboardContainer.removeAllViews();
        }
    }
}
