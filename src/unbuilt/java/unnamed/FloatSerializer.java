/*
 * Singleton kotlinx serializer that writes a boxed number as the encoder's float primitive and
 * reads it back, described as the primitive kotlin.Float.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class FloatSerializer implements KSerializer {
    public static final FloatSerializer instance = new FloatSerializer();
    public static final NamedPrimitiveDescriptor descriptor;
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Accepts any Number and narrows it with floatValue; for example, a Double 1.5 is encoded
        // as 1.5f.
        encoder.encodeFloat(((Number) obj).floatValue());
    }
    @Override
    public final Object deserialize(Decoder decoder) {
        decoder.getClass();
        // Always returns a boxed Float.
        return Float.valueOf(decoder.decodeFloat());
    }
    static {
        // The descriptor is built once, when the class is initialized.
        descriptor = new NamedPrimitiveDescriptor("kotlin.Float", FloatKind.INSTANCE);
    }
}
