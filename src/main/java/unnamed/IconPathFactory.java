/*
 * Builds a rounded outline as a Compose Path from coordinates laid out on a 27 by 27 grid, scaled
 * to the requested size. The outline starts at the middle of the top edge and passes through the
 * middle of each edge of that square, tracing eight cubic curves plus two short closing curves.
 */
package unnamed;

import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;

public final class IconPathFactory {
    public static Path createPath(float minSize) {
        Path path = AndroidPath_androidKt.Path();
        // Every coordinate is multiplied by this factor, so minSize 54 gives 2 and the start point
        // 13.5 becomes 27.
        float scale = minSize / 27.0f;
        path.reset();
        // f (13.5) and f9 (27) are reused for both axes, so the shape stays symmetric about its
        // centre.
        float f = 13.5f * scale;
        path.moveTo(f, 0.0f * scale);
        float f2 = 21.2886f * scale;
        float f3 = scale * 1.1779f;
        float f4 = 23.5554f * scale;
        float f5 = scale * 3.4446f;
        float f6 = 17.4313f * scale;
        path.cubicTo(f6, 0.0f * scale, f2, f3, f4, f5);
        float f7 = 25.8221f * scale;
        float f8 = scale * 5.7114f;
        float f9 = 27.0f * scale;
        float f10 = 9.5687f * scale;
        path.cubicTo(f7, f8, f9, f10, f9, f);
        path.cubicTo(f9, f6, f7, f2, f4, f4);
        path.cubicTo(f2, f7, f6, f9, f, f9);
        path.cubicTo(f10, f9, f8, f7, f5, f4);
        path.cubicTo(f3, f2, 0.0f * scale, f6, 0.0f * scale, f);
        path.cubicTo(0.0f * scale, f10, f3, f8, f5, f5);
        // These last two curves step from (3.4446, 3.4446) to (3.5, 3.5) and then end back at the
        // start point (13.5, 0).
        path.cubicTo(scale * 3.4631f, scale * 3.4631f, scale * 3.4815f, scale * 3.4815f, 3.5f * scale, 3.5f * scale);
        path.cubicTo(scale * 5.7f, scale * 1.179f, scale * 9.5f, 0.0f * scale, f, 0.0f * scale);
        return path;
    }
}
