/*
 * Continuation for a flow collect call: invokeSuspend stores the resumed result, sets the top bit
 * of label, and calls collect again with itself.
 */
package unnamed;

public final class CollectContinuation6 extends ContinuationImpl3 {
    public int label;
    public Object result;
    public final SourceFlow flow;

    public CollectContinuation6(SourceFlow flow, Continuation2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
