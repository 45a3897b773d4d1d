package unnamed;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pelbenix.messenger.fragment.ExoplayerFragment;

/**
 * The player's own controls appeared or went: the player's screen hears the new visibility
 * (PlayerCallback.onBufferingChanged, which the screen applies to its buttons), so they come and
 * go together.
 */
public final class ControllerVisibilityListener implements StyledPlayerView.ControllerVisibilityListener {
    private final ExoplayerFragment fragment;

    public ControllerVisibilityListener(ExoplayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        ExoplayerFragment.PlayerCallback callback = fragment.getCallback();
        if (callback != null) {
            callback.onBufferingChanged(visibility);
        }
    }
}
