package unnamed;

public enum RequestSourceType {
    URL,
    CB_DATA,
    IAP,
    FORM,
    UNKNOWN;

    /**
     * Built from values() once at class load; getEntries returns that same object on every call.
     */
    private static final EnumEntryList entries = TextUtils2.enumEntries(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
