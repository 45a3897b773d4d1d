/*
 * Maps animation progress t to (t−1)^5+1, decelerating: 0→0, 0.5→0.96875, 1→1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float t) {
        t = t - 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
