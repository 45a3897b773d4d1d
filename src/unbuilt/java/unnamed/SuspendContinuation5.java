/*
 * Stores the resumed result, sets the sign bit of label, then re-enters owner.resume with this
 * continuation and a null argument.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationImpl3 {
    public Callback1 function;
    public Object result;
    public int label;
    public final Owner owner;

    public SuspendContinuation5(Owner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.resume(this, null);
    }
}
