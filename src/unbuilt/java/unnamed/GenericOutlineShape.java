/*
 * Shape singleton whose outline is a generic path built by the companion from the width alone.
 * Height, layout direction and density do not affect the result, so two sizes of equal width give
 * the same outline.
 */
package unnamed;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class GenericOutlineShape implements Shape {
   public static final GenericOutlineShapeCompanion Companion = new GenericOutlineShapeCompanion();
   public static final GenericOutlineShape INSTANCE = new GenericOutlineShape();

   @Override
   public final Outline createOutline_Pq9zytI(long size, LayoutDirection layoutDirection, Density density) {
      // The width is stored in the upper 32 bits of the packed size
      float width = Float.intBitsToFloat((int) (size >> 32));
      Path path = GenericOutlineShapeCompanion.createPath(width);
      return new Outline.Generic(path);
   }
}
