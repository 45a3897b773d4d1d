package unnamed;

// Continuation that resumes a suspended FlowEmitter.emit call
public final class EmitContinuation7 extends ContinuationBase {
    public final FlowEmitter owner;
    /**
     * result holds the value this continuation was resumed with.
     */
    public Object result;
    public int labelBits;

    public EmitContinuation7(FlowEmitter emitter, Continuation2 continuation) {
        super(continuation);
        owner = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this continuation as being resumed
        labelBits |= Integer.MIN_VALUE;
        // Passes this object back to emit so it can continue with result and the marked labelBits.
        return owner.emit(null, this);
    }
}
