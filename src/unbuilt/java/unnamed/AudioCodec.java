package unnamed;

public enum AudioCodec {
    G711,
    AAC,
    OPUS;

    /**
     * Built once from values(), so the entries keep declaration order. Reordering the constants
     * changes ordinals and positions.
     */
    private static final EnumEntryList $ENTRIES = TextUtils2.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
