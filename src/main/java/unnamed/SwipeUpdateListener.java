package unnamed;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Each frame of a swiped message sliding back into place: the list is drawn again, so what it
 * draws beside the swiped row (the reply arrow) follows the row back.
 */
public final class SwipeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ComposeFragment fragment;
    public final RecyclerView list;

    public SwipeUpdateListener(ComposeFragment fragment, RecyclerView list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        list.invalidate();
    }
}
