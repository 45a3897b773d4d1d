/*
 * Continuation for FlowEmitter.emit. It saves the collector across a suspension and, when resumed,
 * calls emit again with itself and a null value.
 */
package unnamed;

public final class FlowEmitContinuation extends ContinuationImpl3 {
    public Object result;
    public int label;
    public Collector collector;
    public final FlowEmitter emitter;

    public FlowEmitContinuation(FlowEmitter flowEmitter, Continuation2 completion) {
        super(completion);
        this.emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit in label marks the next emit call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
