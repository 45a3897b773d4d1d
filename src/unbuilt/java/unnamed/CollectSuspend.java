/*
 * Continuation for a suspended collect call on a SourceFlow: when resumed it stores the result,
 * sets the sign bit of label while keeping its lower bits, and calls collect again with a null
 * first argument and itself as the continuation.
 */
package unnamed;

public final class CollectSuspend extends ContinuationImpl3 {
    public Object result;
    public int label;
    public final SourceFlow flow;

    public CollectSuspend(SourceFlow sourceFlow, Continuation2 continuation) {
        super(continuation);
        this.flow = sourceFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
