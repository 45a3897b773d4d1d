/*
 * Image view that draws at a size fixed at construction and can clip its top corners to a radius.
 * onMeasure replaces the parent's spec with the stored width and height. onDraw chooses plain or
 * clipped drawing from the orientation and clipEnabled. When the bitmap behind it has been
 * recycled, it skips drawing and posts a task for the listener's target on the UI thread.
 */
package com.pelbenix.messenger.demo.cell.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.pelbenix.messenger.util.AndroidUtilities;

import unnamed.BitmapRecycler;
import unnamed.ImageHolder;
import unnamed.RecycleTask;

public class CustomImageView extends com.pelbenix.messenger.components.CustomImageView {
    public final int width;
    public final int height;
    public final float cornerRadius;
    public final boolean clipEnabled;
    public final ImageListener listener;

    /**
     * The listener is stored as an ImageListener, but onDraw casts it back to ImageHolder to reach
     * its target.
     */
    public CustomImageView(Context context, int width, int height, float radius, boolean clipEnabled,
                           ImageHolder listener) {
        super(context);
        this.width = width;
        this.height = height;
        this.cornerRadius = radius;
        this.clipEnabled = clipEnabled;
        this.listener = listener;
    }

    // only the top corners are rounded
    public final Path roundedPath(float radius) {
        Path path = new Path();
        // Radii come as x/y pairs starting at top-left and going clockwise, so the trailing zeros
        // leave the bottom square. The path is built from the current size on every call.
        float[] radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        return path;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int h = this.height;
        int w = this.width;

        // The parent's size is ignored. Unspecified and at-most widths both cap width and height
        // at the stored values, and an exact width gives them outright. The height spec follows
        // the width's mode.
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST: {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
                break;
            }
            case MeasureSpec.EXACTLY: {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
                break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            if (getDrawable() instanceof BitmapDrawable) {
                // A recycled bitmap cannot be drawn, so drawing stops here. With a listener set,
                // the ImageHolder's target is handed to a RecycleTask run on the UI thread.
                if (((BitmapDrawable) getDrawable()).getBitmap().isRecycled()) {
                    if (listener != null) {
                        BitmapRecycler recycler = (BitmapRecycler) ((ImageHolder) listener).target;
                        AndroidUtilities.runOnUIThread(new RecycleTask(recycler, 13));
                    }
                    return;
                }
            }
            // In landscape a clipEnabled view draws unclipped; in portrait, or with clipEnabled
            // off, the top corners are clipped.
            if (!AndroidUtilities.isPortrait() && clipEnabled) {
                super.onDraw(canvas);
                return;
            }
            canvas.clipPath(roundedPath(cornerRadius));
            super.onDraw(canvas);
        } catch (Exception e) {
            // Drawing errors are printed and logged, not rethrown.
            e.printStackTrace();
            AndroidUtilities.logException(e);
        }
    }

    public interface ImageListener {
    }
}
