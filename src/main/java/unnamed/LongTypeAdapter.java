/*
 * Gson adapter that reads JSON numbers into Long and writes any Number back as a JSON string.
 * JsonReader.nextLong also accepts a quoted numeric string, so values written here read back as
 * the same Long. Checked I/O exceptions from the stream leave both methods unchecked through
 * sneakyThrow.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class LongTypeAdapter extends com.google.gson.TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        try {
            if (jsonReader.peek() != JsonToken.NULL) {
                return Long.valueOf(jsonReader.nextLong());
            }
            // The null token must be consumed, or the reader would stay on it and the next read
            // would fail.
            jsonReader.nextNull();
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) {
        try {
            // A non-Number value fails this cast with a ClassCastException, which is rethrown.
            Number number = (Number) value;
            if (number == null) {
                jsonWriter.nullValue();
            } else {
                // Writes the number as a quoted string, so 42L becomes "42" rather than 42.
                jsonWriter.value(number.toString());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
