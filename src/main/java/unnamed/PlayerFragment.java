/*
 * A screen that shows the shared AudioHelper's current track and play state, and lets the user
 * toggle or stop playback. The view is built once in onCreateView, and update() reads the
 * AudioHelper singleton each time instead of keeping its own state, so clicks and bus events can
 * both call it. Between onStart and onStop the fragment is registered on the app event bus; each
 * player event redraws the screen, and a close event leaves it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.nasimrezvan.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The music player, opened from the player notification and from the chat screen's audio bar
 * while music plays: what plays, play/pause and close, kept current by the player's events.
 * Closing stops the music and leaves the screen.
 */
public class PlayerFragment extends BaseFragment {
    public static PlayerFragment newInstance() {
        return new PlayerFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_player, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.ms_player_title);
        ((TextView) root.findViewById(R.id.player_track)).setTextColor(Theme.getColor("defaultTitle"));
        root.findViewById(R.id.player_play).setOnClickListener(v -> {
            AudioHelper audio = AudioHelper.getInstance();
            if (audio.isPlaying()) {
                audio.pause();
            } else {
                // Asks the helper to play the message it last held, for this fragment's account.
                audio.play(audio.getCurrentMessage(), currentAccount);
            }
            // Redraws at once, so the button label follows the tap even before any player event
            // arrives.
            update();
        });
        root.findViewById(R.id.player_close).setOnClickListener(v -> {
            AudioHelper.getInstance().stop();
            goBack();
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids a second registration, which the event bus rejects with an exception.
        if (!SmsApp.eventBus().isRegistered(this)) {
            SmsApp.eventBus().register(this);
        }
        // Refreshes on every start, so the screen catches up with changes made while it was
        // stopped and unregistered.
        update();
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart, so a stopped screen receives no events.
        SmsApp.eventBus().unregister(this);
        super.onStop();
    }

    /** Shows the track and whether the button plays or pauses. */
    public final void update() {
        View root = getView();
        // A click or event can arrive after the view is gone; then nothing is drawn.
        if (root == null) {
            return;
        }
        AudioHelper audio = AudioHelper.getInstance();
        ((TextView) root.findViewById(R.id.player_track)).setText(audio.title);
        ((Button) root.findViewById(R.id.player_play)).setText(
                audio.isPlaying() ? R.string.ms_player_pause : R.string.ms_player_play);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerStartedEvent event) {
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerPausedEvent event) {
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerResumedEvent event) {
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerStoppedEvent event) {
        update();
    }

    /** Closed from elsewhere (the notification): nothing is left to show. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerClosedEvent event) {
        goBack();
    }
}
