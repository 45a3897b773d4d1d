/*
 * Saved state for a suspended AsyncRunner.runAsync call; on resume it records the result, sets
 * label's sign bit and re-enters runAsync with 0 and itself.
 */
package unnamed;

public final class RunAsyncContinuation extends ContinuationImpl3 {
    public Object result;
    public int label;
    public final AsyncRunner owner;

    public RunAsyncContinuation(AsyncRunner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runAsync(0, this);
    }
}
