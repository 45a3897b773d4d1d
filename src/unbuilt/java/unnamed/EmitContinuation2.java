/*
 * Continuation for a collector's emit: when resumed it stores the result, sets the sign bit of
 * stateLabel and calls emit again with itself.
 */
package unnamed;

public final class EmitContinuation2 extends ContinuationImpl3 {
    public Object result;
    public int stateLabel;
    public final Collector collector;

    public EmitContinuation2(Collector collector, Continuation2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
