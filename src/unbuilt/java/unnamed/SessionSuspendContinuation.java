/*
 * Continuation for a suspended ConstantsE.awaitSession call that keeps the session handle, result
 * and label, and re-enters awaitSession with null arguments.
 */
package unnamed;

public final class SessionSuspendContinuation extends ContinuationImpl3 {
    public Object result;
    public int label;
    public SessionHandle session;

    public SessionSuspendContinuation(Continuation2 continuationImpl) {
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConstantsE.awaitSession(null, null, this);
    }
}
