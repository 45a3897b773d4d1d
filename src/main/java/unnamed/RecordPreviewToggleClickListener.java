package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The pause button of the recorded voice's preview bar (shown while the preview plays): the
 * preview pauses and the bar shows its play button again.
 */
public final class RecordPreviewToggleClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public RecordPreviewToggleClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RecordPreviewClickListener.pause(fragment);
    }
}
