/*
 * Continuation that records the value it is resumed with and re-enters StateMachine.resume,
 * passing itself so the delegate can read result and label.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationImpl3 {
    public int state;
    public final StateMachine delegate;
    public Object result;
    public int label;

    public ContinuationWrapper(StateMachine stateMachine, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.delegate = stateMachine;
        return;
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;
        // Only the sign bit is set, so the lower bits of label are kept while the value turns
        // negative before resume receives this wrapper.
        this.label |= Integer.MIN_VALUE;
        return delegate.resume(0, null, null, this);
    }

}
