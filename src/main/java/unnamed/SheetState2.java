/*
 * Four sheet states, with their entries list built once from values() and shared.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SheetState2 {
    Hidden,
    Dropped,
    Expanded,
    Exiting;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
