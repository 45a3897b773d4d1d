/*
 * Interpolates a Rect between two endpoints for property animations. Each edge is computed as
 * start + (end − start) × fraction and written into one Rect supplied at construction.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {
    /**
     * Reused by every evaluate call, so callers always get the same mutable instance; a returned
     * Rect that is kept changes on the next frame.
     */
    public final Rect result;

    public RectEvaluator(Rect rect) {
        this.result = rect;
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object startValue, Object endValue) {
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        int i = start.left;
        // The scaled difference is truncated toward zero before start is added; for example, left
        // going 0→10 at f=0.35 gives 3.
        int i2 = ((int) ((end.left - i) * f)) + i;
        int i3 = start.top;
        int i4 = ((int) ((end.top - i3) * f)) + i3;
        int i5 = start.right;
        int i6 = ((int) ((end.right - i5) * f)) + i5;
        int i7 = start.bottom;
        this.result.set(i2, i4, i6, ((int) ((end.bottom - i7) * f)) + i7);
        return this.result;
    }
}
