/*
 * Continuation state object for a suspending collect on FlowWrapper. Its fields keep locals saved
 * across suspension, and resuming re-enters collect with this continuation.
 */
package unnamed;

public final class CollectContinuation2 extends ContinuationImpl3 {
    public Object result;
    public int label;
    public Flow flow;
    public int index;
    public int count;
    public int offset;
    public final FlowWrapper source;

    public CollectContinuation2(FlowWrapper flowWrapper, Continuation2 continuation2) {
        super(continuation2);
        this.source = flowWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, following the Kotlin continuation convention, before collect
        // is re-entered with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
