package unnamed;

import android.view.View;

import com.pelbenix.messenger.fragment.ExoplayerFragment;

/**
 * A tap on the player: where the player's own controls are off (live streams, GIFs) it asks the
 * screen to show or hide its buttons; otherwise the controls take the tap and report their
 * visibility themselves (ControllerVisibilityListener).
 */
public final class PlayerClickListener implements View.OnClickListener {
    private final ExoplayerFragment fragment;

    public PlayerClickListener(ExoplayerFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ExoplayerFragment.PlayerCallback callback = fragment.getCallback();
        if (callback != null && !fragment.getBinding().playerView.getUseController()) {
            callback.onFullscreenRequested();
        }
    }
}
