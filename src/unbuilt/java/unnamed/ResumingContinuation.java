/*
 * Continuation for a suspending ResumableOwner.call, with the owner fixed at construction;
 * resuming stores the result, sets label's sign bit to flag re-entry, and calls owner.call(0,
 * null, this) again.
 */
package unnamed;

public final class ResumingContinuation extends ContinuationImpl3 {
    public final ResumableOwner owner;
    public Object result;
    public int savedValue;
    public int label;

    public ResumingContinuation(ResumableOwner resumableOwner, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.owner = resumableOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(0, null, this);
    }
}
