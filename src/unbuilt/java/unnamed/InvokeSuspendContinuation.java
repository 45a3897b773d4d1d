/*
 * Continuation that resumes ContactRepository.fetch: it records the result, sets the sign bit of
 * label, and calls fetch again with null and this continuation.
 */
package unnamed;

public final class InvokeSuspendContinuation extends ContinuationImpl3 {
    public ContactRequest storage;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ContactRepository.fetch(null, this);
    }

    public InvokeSuspendContinuation(Continuation2 continuation2) {
        super(continuation2);
    }
}
