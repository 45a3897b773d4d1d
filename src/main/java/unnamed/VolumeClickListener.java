/*
 * Hands each click on the view it listens to straight to the held player fragment's toggleMute.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.fragment.ExoplayerFragment;

/** The player's sound button: mutes or unmutes. */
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
