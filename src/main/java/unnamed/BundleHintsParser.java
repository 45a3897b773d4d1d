/*
 * Turns an Android Bundle into a map of ZXing decode hints keyed by DecodeHintType, looking each
 * hint up under its enum constant name. A key alone switches on a hint whose value type is Void.
 * Any other hint is copied only when the stored value has that hint's declared type.
 */
package unnamed;

import android.os.Bundle;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Objects;
import java.util.regex.Pattern;

public abstract class BundleHintsParser {
    static {
        Pattern.compile(",");
    }

    /**
     * Returns null, not an empty map, for an empty bundle. A non-empty bundle whose keys all miss
     * or mismatch still returns an empty map.
     */
    public static EnumMap decodeHintsFromBundle(Bundle bundle) {
        if (bundle.isEmpty()) {
            return null;
        }
        EnumMap enumMap = new EnumMap(DecodeHintType.class);
        for (DecodeHintType decodeHintType : DecodeHintType.values()) {
            // These three types are skipped even when their names appear as keys.
            if (decodeHintType != DecodeHintType.CHARACTER_SET && decodeHintType != DecodeHintType.NEED_RESULT_POINT_CALLBACK && decodeHintType != DecodeHintType.POSSIBLE_FORMATS) {
                String name = decodeHintType.name();
                if (bundle.containsKey(name)) {
                    // Any value under the key counts, so even a stored false yields Boolean.TRUE.
                    if (decodeHintType.getValueType().equals(Void.class)) {
                        enumMap.put(decodeHintType, Boolean.TRUE);
                    } else {
                        Object value = bundle.get(name);
                        // A value of the wrong type is dropped and that hint is left out.
                        if (decodeHintType.getValueType().isInstance(value)) {
                            enumMap.put(decodeHintType, value);
                        } else {
                            decodeHintType.toString();
                            Objects.toString(value);
                        }
                    }
                }
            }
        }
        enumMap.toString();
        return enumMap;
    }
}
