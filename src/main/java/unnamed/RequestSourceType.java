/*
 * Five kinds of request source, with a Kotlin entries list built once from values() in declaration
 * order.
 */
package unnamed;

public enum RequestSourceType {
    URL,
    CB_DATA,
    IAP,
    FORM,
    UNKNOWN;

    private static final kotlin.enums.EnumEntries<RequestSourceType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<RequestSourceType> getEntries() {
        return entries;
    }
}
