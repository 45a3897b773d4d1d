/*
 * Singleton kotlinx.serialization serializer for one character, described as a primitive CHAR
 * named kotlin.Char; decoding boxes the result of decodeChar, and encoding unboxes before
 * encodeChar.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CharSerializer implements KSerializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Char", PrimitiveKinds.CHAR);

    @Override
    public final Object deserialize(Decoder decoder) {
        return Character.valueOf(decoder.decodeChar());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Throws ClassCastException for a non-Character and NullPointerException for null.
        char charValue = ((Character) obj).charValue();
        encoder.encodeChar(charValue);
    }
}
