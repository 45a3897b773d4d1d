/*
 * Continuation that keeps the decoder, the last result and a state label for a suspended
 * TextUtils2.decode call, and resumes that call.
 */
package unnamed;

import java.nio.charset.CharsetDecoder;

public final class DecodingContinuation extends ContinuationImpl3 {
    public CharsetDecoder decoder;
    public Object result;
    public int label;

    public DecodingContinuation(ContinuationImpl3 continuationImpl) {
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before decode is re-entered with null arguments and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return TextUtils2.decode(null, null, this);
    }
}
