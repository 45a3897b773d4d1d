/*
 * On resume, this continuation stores the result, sets the top bit of label, and calls owner.load
 * again with 0, null and itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl3 {
    public Object result;
    public final SuspendingLoader owner;
    public int label;

    public SuspendContinuation2(SuspendingLoader owner, ContinuationImpl3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(0, null, this);
    }
}
