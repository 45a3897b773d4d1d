/*
 * Saved state for a suspended RangeProcessor.processRange call; on resume it stores the result,
 * sets label's sign bit and calls processRange again with zeros and itself.
 */
package unnamed;

public final class RangeContinuation extends ContinuationImpl3 {
    public int start;
    public int end;
    public StateStore cursor;
    public Object result;
    public int label;
    public final RangeProcessor owner;

    public RangeContinuation(RangeProcessor owner, ContinuationImpl3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processRange(0, 0, this);
    }
}
