/*
 * Makes a view appear to stay in place while the keyboard inset animates, and then glide to its
 * new layout position in step with the keyboard. onPrepare records the view's on-screen Y before
 * layout changes, onStart measures the new Y and offsets the view back by the difference,
 * onProgress shrinks that offset toward zero, and onEnd clears it. startY and translateFrom carry
 * state between these calls, so they depend on this call order.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Iterator;
import java.util.List;

public final class ImeAnimationCallback extends WindowInsetsAnimationCompat.Callback {
    public int startY;
    public int translateFrom;
    public final int[] location = new int[2];
    public final View view;

    public ImeAnimationCallback(View view) {
        // 0 is DISPATCH_MODE_STOP, so the animation events are not passed on to this view's
        // children.
        super(0);
        this.view = view;
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        this.view.setTranslationY(0.0f);
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        View view = this.view;
        int[] iArr = this.location;
        view.getLocationOnScreen(iArr);
        this.startY = iArr[1];
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations) {
        Object next;
        Iterator it = runningAnimations.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // Picks the first running animation whose type mask includes the IME; other inset
            // animations, such as system bars, are ignored.
            if ((((WindowInsetsAnimationCompat) next).getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                break;
            }
        }
        if (next != null) {
            // With translateFrom 300 and an interpolated fraction of 0.5, the view is translated
            // by 150.
            this.view.setTranslationY(com.google.android.material.animation.AnimationUtils.lerp(this.translateFrom, 0, ((WindowInsetsAnimationCompat) next).getInterpolatedFraction()));
        }
        return insets;
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        View view = this.view;
        int[] iArr = this.location;
        view.getLocationOnScreen(iArr);
        // If the view sat at Y 1800 before the layout change and now sits at 1500, the offset is
        // 300, which pushes it back down to 1800 on screen.
        int offset = this.startY - iArr[1];
        this.translateFrom = offset;
        view.setTranslationY(offset);
        return bounds;
    }
}
