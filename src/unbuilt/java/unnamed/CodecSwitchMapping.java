/*
 * Tables mapping VideoCodec and AudioCodec ordinals to fixed case numbers (H264 1, H265 2; AAC 1,
 * OPUS 2; any other constant 0), so switches over these enums do not depend on ordinal order.
 */
package unnamed;

public abstract class CodecSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[VideoCodec.values().length];
        // A constant absent at run time raises NoSuchFieldError; catching it leaves that slot 0
        // while the others still fill.
        try {
            iArr[VideoCodec.H264.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VideoCodec.H265.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[AudioCodec.values().length];
        try {
            iArr2[AudioCodec.AAC.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[AudioCodec.OPUS.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
