package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The toggle button of the recorded voice's preview bar: the preview pauses while it plays and
 * plays otherwise, as the bar's play and pause buttons do.
 */
public final class RecordPlayClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public RecordPlayClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (RecordPreviewClickListener.isPlaying()) {
            RecordPreviewClickListener.pause(fragment);
        } else {
            RecordPreviewClickListener.play(fragment);
        }
    }
}
