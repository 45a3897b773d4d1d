/*
 * Holds the root FrameLayout and five child views of the player layout, so the fragment reaches
 * them through fields instead of repeated lookups. bind looks up all five children, checks them
 * together and hands them to the private constructor, which is the only way to create a binding.
 * getRoot returns the same view that was passed to bind.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pelbenix.nasimrezvan.R;

/**
 * The view binding of res/layout/fragment_exoplayer.xml (the player fragment), as the
 * view-binding compiler writes it: bind finds the views with an id once, by id.
 */
public final class ExoplayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView backgroundAvatar;
    @NonNull
    public final StyledPlayerView playerView;
    @NonNull
    public final View placeholder;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ImageView volumeButton;

    private ExoplayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundAvatar,
                             @NonNull StyledPlayerView playerView, @NonNull View placeholder,
                             @NonNull ProgressBar progress, @NonNull ImageView volumeButton) {
        this.rootView = rootView;
        this.backgroundAvatar = backgroundAvatar;
        this.playerView = playerView;
        this.placeholder = placeholder;
        this.progress = progress;
        this.volumeButton = volumeButton;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Binds the fragment's inflated layout; a view missing from it is a broken layout. */
    @NonNull
    public static ExoplayerBinding bind(@NonNull View rootView) {
        // Each lookup searches the tree under rootView by id.
        ImageView backgroundAvatar = rootView.findViewById(R.id.background_avatar);
        StyledPlayerView playerView = rootView.findViewById(R.id.player_view);
        View placeholder = rootView.findViewById(R.id.placeholder);
        ProgressBar progress = rootView.findViewById(R.id.progress);
        ImageView volumeButton = rootView.findViewById(R.id.volume_button);
        // All five are checked in one test. The message names the root view's resource, not which
        // child was missing.
        if (backgroundAvatar == null || playerView == null || placeholder == null || progress == null
                || volumeButton == null) {
            throw new NullPointerException("Missing required view in fragment_exoplayer: "
                    + rootView.getResources().getResourceName(rootView.getId()));
        }
        // The cast throws ClassCastException when the root is not a FrameLayout.
        return new ExoplayerBinding((FrameLayout) rootView, backgroundAvatar, playerView, placeholder, progress,
                volumeButton);
    }
}
