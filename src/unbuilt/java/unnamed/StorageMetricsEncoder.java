/*
 * ObjectEncoder for the Firebase encoders library that writes a StorageMetrics object as a single
 * field named storageMetrics, carrying protobuf tag 1.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    /**
     * Built once and shared; the tag 1 fixes the field's number in the encoded output.
     */
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR = ProtoFields.withTag(1, FieldDescriptor.builder("storageMetrics"));

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // The cast means this encoder must be registered only for StorageMetrics; any other type
        // throws ClassCastException.
        StorageMetrics storageMetrics = (StorageMetrics) obj;
        ((ObjectEncoderContext) obj2).add(STORAGE_METRICS_DESCRIPTOR, storageMetrics.metrics);
    }
}
