/*
 * Fixed set of three audio codec constants, also exposed as a Kotlin EnumEntries list built once
 * from values().
 */
package unnamed;

public enum AudioCodec {
    G711,
    AAC,
    OPUS;

    private static final kotlin.enums.EnumEntries<AudioCodec> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<AudioCodec> getEntries() {
        return $ENTRIES;
    }
}
