/*
 * Resume point for a suspended SourceFlow.collect: it records the value it is resumed with, sets
 * the top bit of label and calls collect again, passing itself and a null collector.
 */
package unnamed;

public final class CollectContinuation5 extends ContinuationImpl3 {
    public final SourceFlow flow;
    public int label;
    public Object result;

    public CollectContinuation5(SourceFlow sourceFlow, Continuation2 continuation2) {
        super(continuation2);
        this.flow = sourceFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
