package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ExoplayerActivity;

/** The full-screen player's close button: leaves the player as Back does. */
public final class CloseClickListener implements View.OnClickListener {
    private final ExoplayerActivity activity;

    public CloseClickListener(ExoplayerActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
