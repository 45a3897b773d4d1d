/*
 * Collects a corner treatment, a corner size and an edge for each side of a shape and copies them
 * into a new ShapeAppearance in build(). The no-argument constructor fills every slot with a
 * RoundedCorner, a FixedCornerDimension of 0 and a fresh EdgeShape; setAllCornerSizes replaces
 * only the four sizes.
 */
package unnamed;

public final class ShapeAppearanceBuilder {
   
   public ConstantsG topLeftCorner;
   public ConstantsG topRightCorner;
   public ConstantsG bottomRightCorner;
   public ConstantsG bottomLeftCorner;
   public CornerDimension topLeftCornerSize;
   public CornerDimension topRightCornerSize;
   public CornerDimension bottomRightCornerSize;
   public CornerDimension bottomLeftCornerSize;
   public EdgeShape topEdge;
   public EdgeShape rightEdge;
   public EdgeShape bottomEdge;
   public EdgeShape leftEdge;

   public ShapeAppearanceBuilder() {
      this.topLeftCorner = new RoundedCorner();
      this.topRightCorner = new RoundedCorner();
      this.bottomRightCorner = new RoundedCorner();
      this.bottomLeftCorner = new RoundedCorner();
      this.topLeftCornerSize = new FixedCornerDimension(0.0F);
      this.topRightCornerSize = new FixedCornerDimension(0.0F);
      this.bottomRightCornerSize = new FixedCornerDimension(0.0F);
      this.bottomLeftCornerSize = new FixedCornerDimension(0.0F);
      this.topEdge = new EdgeShape();
      this.rightEdge = new EdgeShape();
      this.bottomEdge = new EdgeShape();
      this.leftEdge = new EdgeShape();
   }

   // Leaves every corner, size and edge unset.
   public ShapeAppearanceBuilder(int i) {
   }
      public final ShapeAppearance build() {
      // Fields are copied by reference, so a built ShapeAppearance shares its corner, size and
      // edge objects with the builder; a later setAllCornerSizes call assigns new objects to the
      // builder and leaves shapes already built unchanged. From the int constructor with no fields
      // set, every slot of the result is null.
      ShapeAppearance appearance = new ShapeAppearance(0);
      appearance.topLeftCorner = this.topLeftCorner;
      appearance.topRightCorner = this.topRightCorner;
      appearance.bottomRightCorner = this.bottomRightCorner;
      appearance.bottomLeftCorner = this.bottomLeftCorner;
      appearance.topLeftCornerSize = this.topLeftCornerSize;
      appearance.topRightCornerSize = this.topRightCornerSize;
      appearance.bottomRightCornerSize = this.bottomRightCornerSize;
      appearance.bottomLeftCornerSize = this.bottomLeftCornerSize;
      appearance.topEdge = this.topEdge;
      appearance.rightEdge = this.rightEdge;
      appearance.bottomEdge = this.bottomEdge;
      appearance.leftEdge = this.leftEdge;
      return appearance;
   }

   public final void setAllCornerSizes(float size) {
      // Each corner gets its own FixedCornerDimension, so setAllCornerSizes(8f) yields four
      // separate objects each holding 8.
      this.topLeftCornerSize = new FixedCornerDimension(size);
      this.topRightCornerSize = new FixedCornerDimension(size);
      this.bottomRightCornerSize = new FixedCornerDimension(size);
      this.bottomLeftCornerSize = new FixedCornerDimension(size);
   }
}
