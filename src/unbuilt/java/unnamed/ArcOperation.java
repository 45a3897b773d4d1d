/*
 * Records an elliptical arc inside a fixed bounding box, with start and sweep angles set
 * afterwards through static setters. transformArc maps the path into this operation's local space
 * with the inverse of the given matrix, appends the arc there, then maps the path back.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcOperation extends PathOperation {
    /**
     * Shared by every instance and refilled with this operation's bounds on each transformArc
     * call.
     */
    public static final RectF tempBounds = new RectF();
    public float startAngle;
    public float sweepAngle;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;


    public ArcOperation(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static void setStartAngle(ArcOperation operation, float startAngle) {
        operation.startAngle = startAngle;
    }

    public static void setSweepAngle(ArcOperation operation, float sweepAngle) {
        operation.sweepAngle = sweepAngle;
    }

    @Override
    public final void transformArc(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;

        matrix.invert(inverse);
        path.transform(inverse);
        float right = this.right;
        float bottom = this.bottom;
        RectF rectF = tempBounds;

        rectF.set(this.left, this.top, right, bottom);
        // With forceMoveTo false, a line joins the path's current point to the arc's start. Angles
        // are in degrees, so start 0 and sweep 90 draw a clockwise quarter from the box's
        // right-middle.
        path.arcTo(rectF, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
