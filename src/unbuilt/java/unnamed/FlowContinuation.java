/*
 * Resumption frame for FlowSource.process: it records the resume result and calls process again
 * with itself.
 */
package unnamed;

public final class FlowContinuation extends ContinuationImpl3 {
    public Object resultValue;
    public int state;
    public int flags;
    public final FlowSource owner;
    public FlowItem value;

    public FlowContinuation(FlowSource source, ContinuationImpl3 continuation) {
        super(continuation);
        owner = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Each resume ORs the sign bit into flags; value and state are kept between calls.
        flags |= Integer.MIN_VALUE;
        resultValue = result;
        return owner.process(0, this);
    }
}
