/*
 * kotlinx serialization serializer for Long values, described as the primitive "kotlin.Long" of
 * kind LONG. Decoding reads a long; encoding accepts any Number and writes its longValue.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class LongSerializer implements KSerializer {
   public static final LongSerializer INSTANCE = new LongSerializer();
   public static final PrimitiveDescriptorImpl descriptor;

   @Override
   public Object deserialize(Decoder decoder) {
      // A null decoder fails here with NullPointerException.
      decoder.getClass();
      return decoder.decodeLong();
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // Any Number is accepted: an Integer 7 writes 7, and a Double 2.9 writes 2 because longValue
      // truncates.
      encoder.encodeLong(((Number) value).longValue());
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      descriptor = new PrimitiveDescriptorImpl("kotlin.Long", PrimitiveKinds.LONG);
   }
}
