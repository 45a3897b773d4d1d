/*
 * ZXing callback that appends every reported possible result point to the viewfinder's shared list
 * and trims the oldest entries once the list grows past 20.
 */
package unnamed;

import com.pelbenix.messenger.legacy.qrcode.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;

public final class ViewfinderResultPointCallback implements ResultPointCallback {
    public final ViewfinderView viewfinder;

    public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public final void foundPossibleResultPoint(ResultPoint point) {
        ArrayList points = this.viewfinder.possibleResultPoints;
        // Locks the list itself, so code that also locks it never sees an add without its trim.
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // keep only the 10 most recent points once more than 20 are collected
            if (size > 20) {
                // For example, at 21 points subList(0, 11) is cleared, leaving the 10 newest.
                size -= 10;
                points.subList(0, size).clear();
            }
        }
    }
}
