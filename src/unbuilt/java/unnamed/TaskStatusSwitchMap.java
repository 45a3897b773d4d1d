/*
 * Lookup table from EndCause ordinal to case numbers 1 through 6, filled once when the class
 * loads.
 */
package unnamed;

public abstract class TaskStatusSwitchMap {
    public static final int[] $SwitchMap$unnamed$EndCause = new int[EndCause.values().length];

    static {
        // Each entry sits in its own try, so an EndCause constant missing at runtime only leaves
        // its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$unnamed$EndCause[EndCause.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EndCause[EndCause.CANCELED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EndCause[EndCause.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EndCause[EndCause.PRE_ALLOCATE_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EndCause[EndCause.FILE_BUSY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EndCause[EndCause.SAME_TASK_BUSY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
