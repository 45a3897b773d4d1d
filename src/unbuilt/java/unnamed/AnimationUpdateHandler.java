/*
 * Relays each frame of a ValueAnimator to a TransitionController. The controller gets the two
 * views passed in at construction and the animator's current animated fraction. No state is kept
 * between frames.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final TransitionController owner;
    public final View fromView;
    public final View toView;

    public AnimationUpdateHandler(TransitionController controller, View view, View view2) {
        this.owner = controller;
        this.fromView = view;
        this.toView = view2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The fraction is read fresh on every update, so the controller sees the interpolated
        // progress of the latest frame.
        this.owner.onProgress(this.fromView, this.toView, valueAnimator.getAnimatedFraction());
    }
}
