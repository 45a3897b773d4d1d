/*
 * Continuation for a suspend body: invokeSuspend stores the resumed result, sets the sign bit of
 * label, and re-enters the delegate's resume, passing this continuation.
 */
package unnamed;

public final class DelegatingContinuation3 extends ContinuationImpl3 {
    public final SuspendBody delegate;
    public Object result;
    public int label;

    public DelegatingContinuation3(SuspendBody suspendBody, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.delegate = suspendBody;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.resume(null, this);
    }
}
