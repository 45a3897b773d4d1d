package unnamed;

public enum SpectrumShade {
    SPECTRUM_50,
    SPECTRUM_100,
    SPECTRUM_200,
    SPECTRUM_300,
    SPECTRUM_400,
    SPECTRUM_500,
    SPECTRUM_600,
    SPECTRUM_700,
    SPECTRUM_800,
    SPECTRUM_900;

    private static final EnumEntries entries = EnumEntryUtils.entriesOf(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
