/*
 * Saved state for a suspended IntSuspendHandler.handle call; on resume it records the result, sets
 * label's sign bit and re-enters handle with 0 and itself.
 */
package unnamed;

public final class ResultContinuation extends ContinuationImpl3 {
    public Object result;
    public int label;
    public final IntSuspendHandler owner;

    public ResultContinuation(IntSuspendHandler owner, ContinuationImpl3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(0, this);
    }
}
