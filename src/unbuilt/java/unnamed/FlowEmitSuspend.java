/*
 * Continuation for a suspended FlowOwner.emit call: when resumed it stores the result, sets the
 * sign bit of label while keeping its lower bits, and re-enters the static emit with the same flow
 * and itself.
 */
package unnamed;

public final class FlowEmitSuspend extends ContinuationImpl3 {
    public Object result;
    public int label;
    public final FlowOwner flow;

    public FlowEmitSuspend(FlowOwner flowOwner, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.flow = flowOwner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return FlowOwner.emit(this.flow, this);
    }
}
