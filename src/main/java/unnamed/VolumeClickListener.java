package unnamed;

import android.view.View;

import com.pelbenix.messenger.fragment.ExoplayerFragment;

/** The player's sound button (the fragment's click handler, kind 12 of the compiled lambda): mutes or unmutes. */
public final class VolumeClickListener implements View.OnClickListener {
    private final ExoplayerFragment fragment;

    public VolumeClickListener(ExoplayerFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleMute();
    }
}
