package unnamed;

/**
 * Maps HangupReason ordinals to the case numbers of a switch over HangupReason.
 */
public abstract class CallStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Reasons not listed keep 0, which sends them to the switch's default branch.
        int[] mapping = new int[HangupReason.values().length];
        try {
            // A constant missing at runtime leaves its slot at 0 instead of failing class
            // initialisation.
            mapping[HangupReason.REJECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HangupReason.BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HangupReason.BYE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
