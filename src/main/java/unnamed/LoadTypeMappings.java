package unnamed;

import androidx.paging.LoadType;

/**
 * Gives each LoadType a branch number starting at 1. A slot left at 0 means unmapped.
 */
public abstract class LoadTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] arrayOfInt = new int[LoadType.values().length];
        // If a constant is missing at runtime, NoSuchFieldError is swallowed and that slot stays
        // 0.
        try {
            arrayOfInt[LoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arrayOfInt[LoadType.PREPEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            arrayOfInt[LoadType.APPEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = arrayOfInt;
    }
}
