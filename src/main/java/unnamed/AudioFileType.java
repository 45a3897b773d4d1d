/*
 * Lists two audio formats, each holding its file-name suffix with the leading dot; getEntries
 * returns a Kotlin EnumEntries list built once from values().
 */
package unnamed;

public enum AudioFileType {
    OGG(".ogg"),
    M4A(".m4a");

    private static final kotlin.enums.EnumEntries<AudioFileType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String type;

    private AudioFileType(String type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries<AudioFileType> getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return this.type;
    }
}
