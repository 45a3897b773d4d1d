/*
 * Maps each ViewType ordinal to a case number, TYPE_0 to 1 through TYPE_3 to 4, and leaves 0 for
 * any other; a constant missing at run time is skipped through NoSuchFieldError.
 */
package unnamed;

public abstract class ViewTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ViewType.values().length];
      try {
         mapping[ViewType.TYPE_0.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ViewType.TYPE_1.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ViewType.TYPE_2.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ViewType.TYPE_3.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
