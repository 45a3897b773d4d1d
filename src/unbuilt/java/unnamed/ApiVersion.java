package unnamed;

/**
 * getValue returns the lowercase text, so V2 gives "v2". Entries keep declaration order.
 */
public enum ApiVersion {
    V1("v1"),
    V2("v2");

    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());
    public static final ApiVersionCompanion Companion = new ApiVersionCompanion();
    private final String value;

    ApiVersion(String str) {
        this.value = str;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
