/*
 * Maps each ApiVersion to a switch branch number, V2 to 1 and V3 to 2; a slot left at 0 has no
 * branch.
 */
package unnamed;

public abstract class PollVersionMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] arrayOfInt = new int[ApiVersion.values().length];
        try {
            arrayOfInt[ApiVersion.V2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arrayOfInt[ApiVersion.V3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = arrayOfInt;
    }
}
