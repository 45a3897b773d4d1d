/*
 * Maps ScaleMode ordinals to switch labels: FILL to 1, FIT to 2, and every other constant to 0.
 */
package unnamed;

public abstract class ScaleModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ScaleMode.values().length];
        try {
            // If a constant is missing at runtime, the NoSuchFieldError is caught and that slot
            // stays 0.
            mapping[ScaleMode.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ScaleMode.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
