/*
 * Adapts two optional Kotlin no-argument functions to an Animatable2Compat animation callback, so
 * a caller can react when an animated drawable starts and ends. Either function may be null, and a
 * null one makes that event do nothing; the drawable argument is ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import kotlin.jvm.functions.Function0;

public final class AnimationCallbackAdapter extends Animatable2Compat.AnimationCallback {
    public final Function0 onStart;
    public final Function0 onEnd;

    public AnimationCallbackAdapter(Function0 onStart, Function0 onEnd) {
        super();
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        Function0 onEnd = this.onEnd;
        if (onEnd != null) {
            onEnd.invoke();
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        Function0 onStart = this.onStart;
        if (onStart != null) {
            onStart.invoke();
        }
    }
}
