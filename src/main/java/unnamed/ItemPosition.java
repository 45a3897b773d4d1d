/*
 * Enum of the four places an item can hold in a group, each carrying an int code. The codes do not
 * follow declaration order: FIRST is 2, MIDDLE 0, LAST 1 and SINGLE 3, so use getValue rather than
 * ordinal.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemPosition {
    FIRST(2),
    MIDDLE((int) 0),
    LAST((int) 1),
    SINGLE(3);
    /**
     * Built once from values() and returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ItemPositionCompanion Companion = new ItemPositionCompanion();
    private final int value;

    ItemPosition(final int i) {
        this.value = i;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
