/*
 * Builds lookup data for hexadecimal text when the class loads and offers helpers for parsing and
 * hashing text. The static block indexes HexTables.ENTRIES. It maps character codes to digit
 * values and maps digit values 0 to 15 back to lowercase hex character bytes. hashLowerCase hashes
 * a slice of text while ignoring ASCII case, and throwInvalidDigit reports a bad digit by
 * throwing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class HexUtils {
    public static final int INITIAL_VALUE = 0;

    static {
        List entries = HexTables.ENTRIES;
        ChatCategoryQueries chatCategoryQueries = new ChatCategoryQueries(24);
        ConstantsC.buildIndex(entries, new EntryMapper(16), chatCategoryQueries);
        // Each code from the range gets its digit value: '0'-'9' give 0-9, 'a'-'f' give 10-15 and
        // 'A'-'F' give 10-15. Every other code gives -1. For example, 66 ('B') gives 66-55 = 11.
        NumberRange other = new TextRange(0, 255, 1);
        ArrayList arrayList = new ArrayList(CollectionUtilsAlt.sizeOrDefault(other, 10));
        Iterator it = other.iterator();
        while (((RangeIterator) it).hasMore) {
            int nextInt = ((IntStepIterator) it).nextInt();
            arrayList.add(Long.valueOf(48 <= nextInt && nextInt < 58 ? nextInt - 48 : 97 <= nextInt && nextInt < 103 ? nextInt - 87 : 65 <= nextInt && nextInt < 71 ? nextInt - 55 : -1));
        }
        CollectionUtils.toLongArray(arrayList);
        // Digit values map to character bytes: values below 10 add 48, so 7 gives '7'. Values of
        // 10 and above map to 'a' onward, so 11 gives 11+97-10 = 98, 'b'.
        NumberRange other2 = new TextRange(0, 15, 1);
        ArrayList arrayList2 = new ArrayList(CollectionUtilsAlt.sizeOrDefault(other2, 10));
        Iterator it2 = other2.iterator();
        while (((RangeIterator) it2).hasMore) {
            int nextInt2 = ((IntStepIterator) it2).nextInt();
            arrayList2.add(Byte.valueOf((byte) (nextInt2 < 10 ? nextInt2 + 48 : (nextInt2 + 97) - 10)));
        }
        CollectionUtils.toByteArray(arrayList2);
    }

    /**
     * Hashes characters from index i up to but not including i2, as h = h*31 + c. Only ASCII
     * 'A'-'Z' are lowercased first, so "Ab" and "ab" both give 97*31+98 = 3105. If i >= i2, the
     * result is INITIAL_VALUE, 0. Null text throws NullPointerException.
     */
    public static final int hashLowerCase(CharSequence charSequence, int i, int i2) {
        charSequence.getClass();
        int i3 = INITIAL_VALUE;
        while (i < i2) {
            int charAt = charSequence.charAt(i);
            if (65 <= charAt && charAt < 91) {
                charAt += 32;
            }
            i3 = (i3 * 31) + charAt;
            i++;
        }
        return i3;
    }

    /**
     * Always throws. The message shows the whole source, the character at i and the position i, so
     * i must be a valid index.
     */
    public static final void throwInvalidDigit(CharSource source, int i) {
        throw new NumberFormatException("Invalid number: " + source + ", wrong digit: " + source.charAt(i) + " at position " + i);
    }
}
