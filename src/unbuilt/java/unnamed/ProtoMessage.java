/*
 * A message type built on zzeh, with two list fields whose element type is ProtoValue, both
 * starting from zzeh.i(). A single default instance is created and registered when the class
 * loads, and r answers requests from zzeh by mode.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ProtoMessage extends zzeh implements zzfn {
    public ProtoMessage() {
        this.valuesList = zzeh.i();
        this.optionsList = zzeh.i();
    }

    @Override
    public final Object r(int mode, zzeh baseInstance) {
        Object obj = null;
        // mode is shifted down by one: 1 returns the byte 1, 3 the field layout built by zzeh.k, 4
        // a new message, 5 a builder over the default instance, 6 the default instance itself, and
        // any other mode null.
        switch (mode - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                ProtoMessage baseInstance2 = ProtoMessage.defaultInstance;
                Object[] objects = new Object[] { "", ProtoValue.class, "", ProtoValue.class };
                return zzeh.k(baseInstance2, "", objects);
            }
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
        return obj;
    }

    static {
        // The default instance has to exist before zzeh.m registers it, and modes 5 and 6 both
        // read this same object.
        ProtoMessage instance = new ProtoMessage();
        defaultInstance = instance;
        zzeh.m(ProtoMessage.class, instance);
    }

    private static final ProtoMessage defaultInstance;
    private zzeo valuesList;
    private zzeo optionsList;
}
