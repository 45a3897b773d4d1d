/*
 * Holds state for a suspending ValueFetcher.fetch call, keeping index across suspensions. Resuming
 * stores the result, flags label and calls fetch again with this object.
 */
package unnamed;

public final class VfDelegatingContinuation extends ContinuationImpl3 {
    public int index;
    public Object result;
    public int label;
    public final ValueFetcher this$0;

    public VfDelegatingContinuation(ValueFetcher fetcher, ContinuationImpl3 completion) {
        super(completion);
        this.this$0 = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption before re-entering the state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(0, this);
    }
}
