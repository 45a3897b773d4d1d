/*
 * Maps each LayoutDirection ordinal to a case number, Ltr to 1 and Rtl to 2, and leaves 0 for any
 * other ordinal; a constant missing at run time is skipped through NoSuchFieldError.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[LayoutDirection.values().length];
      try {
         mapping[LayoutDirection.Ltr.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LayoutDirection.Rtl.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
