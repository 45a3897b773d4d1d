/*
 * Resumption state for a suspended FlowSource.collect call. Resuming stores the result, sets the
 * sign bit of label, and calls collect again with a null collector and this object as the
 * continuation.
 */
package unnamed;

public final class CollectContinuation extends ContinuationImpl3 {

    public int label;
    public Object result;
    public final FlowSource flow;

    public CollectContinuation(FlowSource flowSource, Continuation2 continuation) {
        super(continuation);
        this.flow = flowSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
