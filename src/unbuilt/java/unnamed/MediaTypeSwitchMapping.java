/*
 * Lookup table from MediaType ordinals to switch case numbers: VIDEO maps to 1 and every other
 * type to 0.
 */
package unnamed;

public abstract class MediaTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MediaType.values().length];
        // The error is swallowed so the table still loads if VIDEO does not exist in MediaType at
        // run time.
        try {
            mapping[MediaType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
