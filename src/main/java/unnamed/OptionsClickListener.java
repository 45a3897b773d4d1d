package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.ExoplayerActivity;
import com.pelbenix.messenger.fragment.ExoplayerFragment;

/**
 * The full-screen player's options button, shown only where the device has picture-in-picture:
 * the video goes on in a small window.
 */
public final class OptionsClickListener implements View.OnClickListener {
    private final ExoplayerActivity activity;

    public OptionsClickListener(ExoplayerActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Fragment player = activity.getSupportFragmentManager().findFragmentByTag("ExoplayerFragment");
        if (player instanceof ExoplayerFragment) {
            ((ExoplayerFragment) player).enterPictureInPicture();
        }
    }
}
