/*
 * Resumption state for a suspended EmittingCollector.emit call. Resuming stores the result, sets
 * the sign bit of label, and calls emit again with a null value and this object.
 */
package unnamed;

public final class EmitContinuation3 extends ContinuationImpl3 {

    public int label;
    public Object result;
    public final EmittingCollector flow;

    public EmitContinuation3(EmittingCollector collector, Continuation2 continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
