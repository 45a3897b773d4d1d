/*
 * Two encoding modes, each carrying a fixed one-byte mark (0 for SEQUENCE, 1 for RAW) that getMark
 * returns; getEntries returns a list built once from values().
 */
package unnamed;

public enum EncodingMode {
    SEQUENCE((byte) 0),
    RAW((byte) 1);

    private static final kotlin.enums.EnumEntries<EncodingMode> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final byte mark;

    EncodingMode(byte b) {
        this.mark = b;
    }

    public static kotlin.enums.EnumEntries<EncodingMode> getEntries() {
        return entries;
    }

    public final byte getMark() {
        return this.mark;
    }
}
