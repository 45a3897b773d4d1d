/*
 * On resume, this continuation stores the result, sets the top bit of label, and calls
 * owner.collect again with a null first argument and itself.
 */
package unnamed;

public final class CollectContinuation3 extends ContinuationImpl3 {
    public Object result;
    public final CoroutineScopeHolder2 owner;
    public int label;

    public CollectContinuation3(CoroutineScopeHolder2 owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
