package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The delete button of the recorded voice's preview bar: the recording is dropped unsent
 * (ComposeFragment.handleBackPress(fragment): a round video is discarded by the camera, a voice
 * preview stops playing) and the record panel closes.
 */
public final class RecordDiscardClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public RecordDiscardClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ComposeFragment.handleBackPress(fragment);
    }
}
