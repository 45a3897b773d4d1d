package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The close button of the chat screen's edit bar. It leaves edit mode the way the back key does:
 * handleBackPress clears the input, hides the edit bar and brings the action bar back.
 */
public final class CancelEditListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public CancelEditListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.handleBackPress();
    }
}
