/*
 * Maps each LockType ordinal to a switch case: PIN to 1, PATTERN to 2 and others to 0; constants
 * missing at run time stay 0.
 */
package unnamed;

public abstract class PinPatternSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LockType.values().length];
        try {
            mapping[LockType.PIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LockType.PATTERN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
