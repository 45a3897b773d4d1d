/*
 * Continuation for the suspending ConstantsF.collectFocus call. source and key hold values saved
 * across suspension, and resuming re-enters collectFocus with this object.
 */
package unnamed;

public final class SuspendingCollectContinuation extends ContinuationImpl3 {
    public FocusSource source;
    public FocusKey key;
    public Object result;
    public int label;

    public SuspendingCollectContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering, with null as the first argument.
        this.label |= Integer.MIN_VALUE;
        return ConstantsF.collectFocus(null, this);
    }
}
