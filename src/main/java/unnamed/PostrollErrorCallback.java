package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The post-roll flag for public channels is off (FeatureFlagRequest, asked each minute by the
 * chat screen's post-roll timer): the post-roll container is hidden, if the screen still has its
 * view.
 */
public final class PostrollErrorCallback implements Runnable {
    public final ComposeFragment fragment;

    public PostrollErrorCallback(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null) {
            fragment.binding.postrollContainer.setVisibility(View.GONE);
        }
    }
}
