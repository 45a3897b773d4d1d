/*
 * kotlinx serializer for a singleton value. Writing emits an empty structure, and reading consumes
 * an empty structure and returns the same held instance. The descriptor is built lazily from the
 * serial name on first use.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ObjectSerializer implements KSerializer {
    public final LazyValue descriptorLazy;
    public final Object value;
    /**
     * Starts as an empty list; the three-argument constructor replaces it with a list view of the
     * given array.
     */
    public List annotations;

    public ObjectSerializer(String serialName, Object value) {
        this.value = value;
        this.annotations = EmptyLists.INSTANCE;
        this.descriptorLazy = CollectionPreconditions.createLazy(LazyMode.PUBLICATION,
                new DescriptorFactory(serialName, this, 12));
    }

    public ObjectSerializer(String serialName, Object value, Annotation[] classAnnotations) {
        this(serialName, value);
        List list = Arrays.asList(classAnnotations);
        this.annotations = list;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // A decoder that reads sequentially reports no index, so the check is skipped. Otherwise
        // any index other than -1, for example 0, raises an error carrying that index.
        if (!compositeDecoder.decodeSequentially()) {
            int index = compositeDecoder.decodeElementIndex(getDescriptor());
            // an object has no elements, so only the end marker is accepted
            if (index != -1) {
                throw new SerializationError(TextBuilder.withNumber(index, "Unexpected index "));
            }
        }
        compositeDecoder.endStructure(descriptor);
        return this.value;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The value argument is ignored; only the structure boundaries are written.
        encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.descriptorLazy.getValue();
    }
}
