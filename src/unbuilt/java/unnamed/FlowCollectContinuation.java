/*
 * Continuation for a suspended collect on a FlowSource; it keeps the flow, the last result and a
 * state label.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationImpl3 {
    public final FlowSource flow;
    public Object result;
    public int label;

    public FlowCollectContinuation(FlowSource flowSource, Continuation2 continuationImpl) {
        super(continuationImpl);
        this.flow = flowSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters collect on the stored flow, passing a null collector and this continuation.
        return this.flow.collect(null, this);
    }
}
