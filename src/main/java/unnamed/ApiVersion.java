/*
 * Enum of three API versions, each carrying a lowercase string returned by getValue; getEntries
 * returns a Kotlin EnumEntries view built once from values().
 */
package unnamed;

public enum ApiVersion {
    V1("v1"),
    V2("v2"),
    V3("v3");

    private static final kotlin.enums.EnumEntries<ApiVersion> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    ApiVersion(String str) {
        this.value = str;
    }

    public static kotlin.enums.EnumEntries<ApiVersion> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
