/*
 * Drawable for a progress indicator that draws through an IndicatorDrawer, using the segments held
 * by an IndicatorAnimator. draw() paints the track and the active segments. When the system
 * animation duration scale reads 0 and a vector drawable is set, a static vector is drawn instead,
 * and visibility is handed to it. Visibility changes stop or start the animator.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class ProgressIndicatorDrawable extends AnimatedVisibilityDrawable {

    /**
     * Does the geometry: adjusting the canvas, filling track spans and filling indicator segments.
     */
    public final IndicatorDrawer drawer;
    /**
     * Given a back reference to this drawable in the constructor.
     */
    public IndicatorAnimator drawState;
    /**
     * Optional; only used when the duration scale reads 0.
     */
    public VectorDrawableCompat vectorDrawable;

    public ProgressIndicatorDrawable(
            Context context,
            ProgressSpec baseSpec,
            IndicatorDrawer drawer,
            IndicatorAnimator drawState) {
        super(context, baseSpec);
        this.drawer = drawer;
        this.drawState = drawState;
        this.drawState.drawable = this;
    }


    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn for empty bounds, while hidden, or when the clip is empty.
        if (this.getBounds().isEmpty() || !this.isVisible() || !canvas.getClipBounds(this.clipBounds)) {
            return;
        }

        // With animations turned off, the static vector drawable is drawn instead
        if (this.scaleReader != null) {
            float globalAnimatorScale = DurationScaleReader.read(this.context.getContentResolver());
            if (globalAnimatorScale == 0.0F && this.vectorDrawable != null) {
                this.vectorDrawable.setBounds(this.getBounds());
                this.vectorDrawable.setTint(this.spec.indicatorColors[0]);
                this.vectorDrawable.draw(canvas);
                return;
            }
        }

        canvas.save();
        Rect bounds = this.getBounds();
        float fraction = this.getFraction();
        boolean hideAnimatorRunning =
                this.hideAnimator != null && this.hideAnimator.isRunning();
        boolean showAnimatorRunning =
                this.showAnimator != null && this.showAnimator.isRunning();

        // The drawer's spec is validated before the canvas is adjusted for the current fraction
        // and running show and hide animations.
        this.drawer.spec.validate();
        this.drawer.adjustCanvas(canvas, bounds, fraction, hideAnimatorRunning, showAnimatorRunning);

        int trackColor = this.spec.trackColor;
        int trackThickness = this.trackThickness;

        boolean shouldDrawTrack = false;
        Object specObj = this.spec;
        // A linear spec always draws a track; a circular spec does so only when its s field is
        // set.
        if ((specObj instanceof LinearProgressIndicatorSpec) || ((specObj instanceof CircularProgressIndicatorSpec) && ((CircularProgressIndicatorSpec)specObj).s)) {
            shouldDrawTrack = true;
        }

        boolean isThreeColorIndeterminate = false;
        // With no track color and no custom track, the whole track is filled once and the gaps
        // between segments are not drawn.
        if (shouldDrawTrack && trackColor == 0 && !this.spec.hasCustomTrack(false)) {
            isThreeColorIndeterminate = true;
        }

        Paint paint = this.paint;

        if (isThreeColorIndeterminate) {
            int trackIndicatorColor = this.spec.trackIndicatorColor;
            this.drawer.fillTrack(canvas, paint, 0.0F, 1.0F, trackIndicatorColor, trackThickness, 0);
        }
        else if (shouldDrawTrack) {
            // This branch needs at least one segment. firstSegment is the list's first entry, and
            // the other is the one ListAccess.fromEnd returns for 1; the gaps are drawn before the
            // first's start and after the other's end.
            IndicatorSegment firstSegment = (IndicatorSegment) this.drawState.segments.get(0);
            IndicatorSegment firstSegmentModel = (IndicatorSegment) ListAccess.fromEnd(this.drawState.segments, 1);

            if (this.drawer instanceof LinearIndicatorDrawer) {
                this.drawer.fillTrack(canvas, paint, 0.0F, firstSegment.startFraction, this.spec.trackIndicatorColor, trackThickness, trackColor);
                this.drawer.fillTrack(canvas, paint, firstSegmentModel.endFraction, 1.0F, this.spec.trackIndicatorColor, trackThickness, trackColor);
            } else {
                canvas.save();
                canvas.rotate(firstSegmentModel.rotation);
                this.drawer.fillTrack(canvas, paint, firstSegmentModel.endFraction, firstSegment.startFraction + 1.0F, this.spec.trackIndicatorColor, trackThickness, trackColor);
                canvas.restore();
            }
        }

        // Draw active indicator segments and the track between them
        int i = 0;
        while (i < this.drawState.segments.size()) {
            IndicatorSegment segment = (IndicatorSegment) this.drawState.segments.get(i);
            // Each segment takes the drawable's current alpha before it is filled.
            segment.indicatorAlpha = this.getIndicatorAlpha();
            this.drawer.fillIndicator(canvas, paint, segment, this.trackThickness);

            // Track is filled between consecutive segments, from the previous end to this start,
            // only when a track is drawn and the whole track was not already filled.
            if (i > 0 && !isThreeColorIndeterminate && shouldDrawTrack) {
                IndicatorSegment prevSegment = (IndicatorSegment) this.drawState.segments.get(i - 1);
                this.drawer.fillTrack(canvas, paint, prevSegment.endFraction, segment.startFraction, this.spec.trackIndicatorColor, trackThickness, trackColor);
            }
            i++;
        }

        canvas.restore();
    }

    @Override
    public boolean setVisibleInternal(boolean isVisible, boolean visibilityStateChanged, boolean animate) {
        // The base class updates visibility first; its result is returned unless the vector
        // drawable takes over.
        boolean changedVisible = super.setVisibleInternal(isVisible, visibilityStateChanged, animate);

        if (this.scaleReader != null) {
            float durationScale = DurationScaleReader.read(this.context.getContentResolver());
            if (durationScale == 0.0F && this.vectorDrawable != null) {
                // With animations off, the vector drawable's result is returned and the animator
                // is not touched.
                return this.vectorDrawable.setVisible(isVisible, visibilityStateChanged);
            }
        }

        // The animator is stopped whenever this drawable is not running, including right after it
        // becomes hidden.
        if (!this.isRunning()) {
            this.drawState.stopAnimation();
        }

        // Animation starts only when the drawable is shown and animation was asked for.
        if (isVisible && animate) {
            this.drawState.startAnimation();
        }

        return changedVisible;
    }
    @Override
    public int getIntrinsicHeight() {
        // Both intrinsic sizes come from the drawer, so they follow its linear or circular
        // geometry.
        return this.drawer.getPreferredHeight();
    }
    @Override
    public int getIntrinsicWidth() {
        return this.drawer.getPreferredWidth();
    }
}
