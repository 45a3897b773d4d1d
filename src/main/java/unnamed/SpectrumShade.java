/*
 * Ten ordered shade steps from 50 to 900; the entries list is built once from values() when the
 * class loads, and getEntries returns that same list on every call.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
