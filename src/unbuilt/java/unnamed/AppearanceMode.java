/*
 * Enumerates five appearance modes, each pairing a numeric id with a label string resource, an
 * icon drawable and the ThemeMode it applies; the getters expose these values and getEntries
 * returns the entry list built once from values() when the class initializes.
 */
package unnamed;

public enum AppearanceMode {
   /**
    * Ids run 1 to 5 in declaration order, one more than ordinal(), so Day has id 1 but ordinal 0
    * and the two values cannot be swapped for one another.
    */
   Day(1, R.string.appearance_mode_day, R.drawable.ic_nd_day, ThemeMode.DAY),
   Light(2, R.string.appearance_mode_light, R.drawable.ic_nd_light, ThemeMode.LIGHT),
   Dark(3, R.string.appearance_mode_dark, R.drawable.ic_nd_dark, ThemeMode.DARK),
   Night(4, R.string.appearance_mode_night, R.drawable.ic_nd_night, ThemeMode.NIGHT),
   Auto(5, R.string.account_info_theme_auto_with_dec, R.drawable.ic_nd_auto_theme, ThemeMode.Auto);

   public static final AppearanceModeCompanion Companion = new AppearanceModeCompanion();
   private static final EnumEntryList entries;
   private final int iconRes;
   private final int id;
   private final int label;
   private final ThemeMode themeMode;

   static {
      entries = TextUtils2.enumEntries(values());
   }

   AppearanceMode(int id, int label, int iconRes, ThemeMode themeMode) {
      this.id = id;
      this.label = label;
      this.iconRes = iconRes;
      this.themeMode = themeMode;
   }

   public static EnumEntryList getEntries() {
      return entries;
   }

   public final int getIconRes() {
      return this.iconRes;
   }

   public final int getId() {
      return this.id;
   }

   public final int getLabel() {
      return this.label;
   }

   public final ThemeMode getThemeMode() {
      return this.themeMode;
   }
}
