/*
 * Continuation for SuspendOwner.perform. It holds the resumed result and, when resumed, calls
 * perform again with itself so the call carries on from its label.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationImpl3 {
    public Object result;
    public int label;
    public final SuspendOwner suspendOwner;

    public SuspendContinuation3(SuspendOwner suspendOwner, ContinuationImpl3 continuation) {
        super(continuation);
        this.suspendOwner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks the next perform call as a resumption.
        label |= Integer.MIN_VALUE;
        return suspendOwner.perform(this);
    }
}
