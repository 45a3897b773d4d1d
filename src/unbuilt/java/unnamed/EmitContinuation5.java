/*
 * Continuation for FlowOwner.emit that keeps list, collector and error across a suspension. On
 * resume, invokeSuspend saves the result, sets the sign bit of label and calls emit again with a
 * null value and this continuation.
 */
package unnamed;

import java.util.List;

public final class EmitContinuation5 extends ContinuationImpl3 {
    public Object result;

    public int label;

    public List list;

    public Flow collector;

    public Throwable error;

    public final FlowOwner emitSuspendContinuation;

    public EmitContinuation5(final FlowOwner emitSuspendContinuation, final Continuation2 continuation4) {
        super(continuation4);
        this.emitSuspendContinuation = emitSuspendContinuation;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.emitSuspendContinuation.emit(null, this);
    }
}
