/*
 * Drawable whose variant is fixed at construction. It either draws nothing or draws a fixed-size
 * filled circle centred in its bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CircleBadgeDrawable extends Drawable {
    // Variant 0 draws nothing; any other value draws a filled circle.
    public final int kind;

    public CircleBadgeDrawable(int i) {
        this.kind = i;
    }

    private void setRadius(int i) {
        switch (this.kind) {
        }
    }

    private void setDiameter(int i) {
        switch (this.kind) {
        }
    }

    @Override
    public final void setAlpha(int i) {
        switch (this.kind) {
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        switch (this.kind) {
        }
    }

    /**
     * Kind 0 reports -2, PixelFormat.TRANSPARENT, which matches its empty draw. Every other kind
     * reports 0, PixelFormat.UNKNOWN.
     */
    @Override
    public final int getOpacity() {
        switch (this.kind) {
            default:
                return 0;
            case 0:
                return -2;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.kind) {
            default:
                Rect bounds = getBounds();
                // The radius is dp(18) whatever the bounds are, so the circle can extend past
                // bounds smaller than its diameter. The colour comes from the shared
                // ThemePaints.circlePaint as it stands when draw runs.
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), com.pelbenix.messenger.util.AndroidUtilities.dp(18.0f), ThemePaints.circlePaint);
                return;
            case 0:
                return;
        }
    }

    private void applyTintColor(ColorFilter colorFilter) {
        switch (this.kind) {
        }
    }

    private void applyTintFilter(ColorFilter colorFilter) {
        switch (this.kind) {
        }
    }

    private void drawOverlay(Canvas canvas) {
        switch (this.kind) {
        }
    }
}
