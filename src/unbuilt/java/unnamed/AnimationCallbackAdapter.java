package unnamed;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Forwards animation start and end to optional callbacks. A null callback means that event is
 * ignored, and the drawable is not passed on.
 */
public final class AnimationCallbackAdapter extends Animatable2Compat.AnimationCallback {
    public final ActionFunction onStart;
    public final ActionFunction onEnd;

    public AnimationCallbackAdapter(ActionFunction onStart, ActionFunction onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
        super();
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        ActionFunction onEnd = this.onEnd;
        if (onEnd != null) {
            onEnd.invoke();
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        ActionFunction onStart = this.onStart;
        if (onStart != null) {
            onStart.invoke();
        }
    }
}
