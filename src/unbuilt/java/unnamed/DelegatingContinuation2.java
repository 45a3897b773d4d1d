/*
 * Continuation that stores the resume result and re-enters the delegate's resume with itself, so
 * the suspended delegate call continues from its saved state.
 */
package unnamed;

public final class DelegatingContinuation2 extends ContinuationImpl3 {
    public int index;
    public Object result;
    public int state;
    public final DelegateCoroutine delegate;

    public DelegatingContinuation2(DelegateCoroutine delegate, ContinuationImpl3 continuation2) {
        super(continuation2);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state before re-entry; resume receives 0 and null for its other
        // arguments.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.resume(0, this, null);
    }
}
