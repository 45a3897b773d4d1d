/*
 * Header validator that throws InvalidHeaderException on the first bad character. The exception
 * carries the string, that character's index and a code of 0 for names or 1 for values. toHeaders
 * wraps the collected values map into a Headers object.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class HttpHeaderValidator extends HeaderValidator {
    public HttpHeaderValidator(int i) {
        super(i);
    }

    @Override // unnamed.HeaderValidator
    public final void checkName(String str) {
        // getClass makes a null string fail with NullPointerException before scanning starts.
        str.getClass();
        List list = TokenDefaults.values;
        int i = 0;
        int i2 = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            int i3 = i2 + 1;
            // A name character fails if it compares at or below 32 (space or control) or is one of
            // the listed separators; for example, "Content Type" fails at index 7.
            if (CoroutineLaunchers.compare(charAt, 32) <= 0 || StringUtils.contains("\"(),/:;<=>?@[\\]{}", charAt)) {
                throw new InvalidHeaderException(str, i2, 0);
            }
            i++;
            i2 = i3;
        }
    }

    @Override // unnamed.HeaderValidator
    public final void checkValue(String str) {
        str.getClass();
        List list = TokenDefaults.values;
        int i = 0;
        int i2 = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            int i3 = i2 + 1;
            // Values allow tab and any character comparing at least 32; other control characters,
            // such as CR or LF, throw at their index.
            if (CoroutineLaunchers.compare(charAt, 32) >= 0 || charAt == '\t') {
                i++;
                i2 = i3;
            } else {
                throw new InvalidHeaderException(str, i2, 1);
            }
        }
    }

    public final Headers toHeaders() {
        return new Headers(Objects.requireNonNull((Map) this.values), true);
    }
}
