/*
 * Constraint helpers that link a ConstrainScope's edges to the same edges of its parent with zero
 * margins, which centers it along each linked axis.
 */
package unnamed;

import androidx.constraintlayout.compose.ConstrainScope;

public abstract class ParentConstraints {

   /**
    * Links top and bottom, then also start and end, so the item is pinned on both axes.
    */
   public static final void constrainTopAndBottom(ConstrainScope scope) {
      HorizontalAnchorLinks.linkTo(scope.getTop(), scope.getParent().getTop(), 0.0F, 0.0F, 6, null);
      HorizontalAnchorLinks.linkTo(scope.getBottom(), scope.getParent().getBottom(), 0.0F, 0.0F, 6, null);
      constrainStartAndEnd(scope);
   }

   /**
    * Links end and start to the parent's, with the same zero margins as above.
    */
   public static final void constrainStartAndEnd(ConstrainScope scope) {
      VerticalAnchorLinks.linkTo(scope.getEnd(), scope.getParent().getEnd(), 0.0F, 0.0F, 6, null);
      VerticalAnchorLinks.linkTo(scope.getStart(), scope.getParent().getStart(), 0.0F, 0.0F, 6, null);
   }
}
