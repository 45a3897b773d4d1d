/*
 * Continuation that keeps the resumed outcome in result and then calls the owner's execute again
 * with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationImpl3 {
    public int label;
    public Object result;
    public final SuspendingTask owner;

    public SuspendContinuation4(SuspendingTask owner, ContinuationImpl3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Because this object is passed as the continuation, execute sees the flagged label and
        // the stored result when it is entered again.
        return this.owner.execute(0, 0L, this, null);
    }
}
