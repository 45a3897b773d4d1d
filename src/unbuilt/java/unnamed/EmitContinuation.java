/*
 * Continuation for PagingEmitter.emit: input, state and event hold locals across suspension, and
 * resuming stores the result, sets label's sign bit and re-enters emit with a null first argument.
 */
package unnamed;

public final class EmitContinuation extends ContinuationImpl3 {
    public Object result;
    public int label;
    public PendingInput input;
    public PendingState state;
    public PendingEvent event;
    public final PagingEmitter owner;

    public EmitContinuation(PagingEmitter owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
