package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The "cancel" label of the record panel (shown once a recording is locked): the recording is
 * dropped unsent and the record panel closes, as the preview bar's delete button does.
 */
public final class RecordCancelClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public RecordCancelClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ComposeFragment.handleBackPress(fragment);
    }
}
