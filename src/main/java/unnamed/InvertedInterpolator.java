/*
 * Wraps a TimeInterpolator and mirrors its output; invertUnless wraps only when the condition is
 * false.
 */
package unnamed;

import android.animation.TimeInterpolator;

public final class InvertedInterpolator implements TimeInterpolator {
    public final TimeInterpolator interpolator;

    public InvertedInterpolator(TimeInterpolator timeInterpolator) {
        this.interpolator = timeInterpolator;
    }

    public static TimeInterpolator invertUnless(boolean condition, TimeInterpolator interpolator) {
        return condition ? interpolator : new InvertedInterpolator(interpolator);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        // With a linear inner curve, input 0.25 gives 0.75; the input itself is not reversed.
        return 1.0f - this.interpolator.getInterpolation(input);
    }
}
