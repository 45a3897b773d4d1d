/*
 * Holds the suspended state of FlowEmitter.emit between resumptions. The fields keep its locals,
 * and invokeSuspend stores the resumed value, sets the top bit of label and calls emit again with
 * this continuation.
 */
package unnamed;

/**
 * Continuation for FlowEmitter.emit().
 */
public final class EmitContinuation6 extends ContinuationImpl3 {
    public Object result;
    public int label;
    public FlowReceiver collector;
    public EmitRecord record;
    public EmitPayload payload;
    public EmitResult emitResult;
    public final FlowEmitter owner;

    public EmitContinuation6(FlowEmitter owner, Continuation2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        // mark the call as a resumption
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
