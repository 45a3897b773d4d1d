/*
 * Continuation for DeferredLoader.await: it stores the resumed result, sets the sign bit of label
 * to mark a resume, and re-enters await with itself.
 */
package unnamed;

public final class DelegatingContinuation extends ContinuationImpl3 {
    public Object result;
    public int label;
    public final DeferredLoader owner;

    public DelegatingContinuation(DeferredLoader owner, ContinuationImpl3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.await(this);
    }
}
