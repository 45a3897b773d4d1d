/*
 * Builds two static lookup tables when the class is loaded, turning EnqueuePolicy and
 * DownloadState constants into small positive case numbers for switch statements. Each table is
 * sized to its enum's constant count and indexed by ordinal, so a lookup is
 * table[constant.ordinal()]. Any constant not listed here keeps the default value 0.
 */
package unnamed;

public abstract class DownloadSwitchMappings {
    /**
     * Indexed by EnqueuePolicy ordinal; holds 1 to 4 for UPDATE_ACCORDINGLY,
     * DO_NOT_ENQUEUE_IF_EXISTING, REPLACE_EXISTING and INCREMENT_FILE_NAME in that order.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by DownloadState ordinal; holds 1 to 10, with COMPLETED as 1 and NONE as 10.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] policyMapping = new int[EnqueuePolicy.values().length];
        // Each assignment has its own try, so if one constant is absent at run time and
        // NoSuchFieldError is thrown, only that slot stays 0 and the rest are still filled.
        try {
            policyMapping[EnqueuePolicy.UPDATE_ACCORDINGLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            policyMapping[EnqueuePolicy.DO_NOT_ENQUEUE_IF_EXISTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            policyMapping[EnqueuePolicy.REPLACE_EXISTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            policyMapping[EnqueuePolicy.INCREMENT_FILE_NAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = policyMapping;
        // Example: if DOWNLOADING has ordinal 3, stateMapping[3] becomes 8, and a switch on that
        // mapped value takes its case 8.
        int[] stateMapping = new int[DownloadState.values().length];
        try {
            stateMapping[DownloadState.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DownloadState.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DownloadState.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DownloadState.DELETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DownloadState.PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DownloadState.QUEUED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DownloadState.REMOVED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DownloadState.DOWNLOADING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DownloadState.ADDED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DownloadState.NONE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = stateMapping;
    }
}
