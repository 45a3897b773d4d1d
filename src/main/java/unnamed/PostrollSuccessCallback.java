package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The post-roll flag for public channels is on (FeatureFlagRequest, asked each minute by the
 * chat screen's post-roll timer): the post-roll container shows, if the screen still has its
 * view.
 */
public final class PostrollSuccessCallback implements Runnable {
    public final ComposeFragment fragment;

    public PostrollSuccessCallback(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null) {
            fragment.binding.postrollContainer.setVisibility(View.VISIBLE);
        }
    }
}
