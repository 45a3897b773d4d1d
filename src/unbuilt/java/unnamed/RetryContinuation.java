/*
 * Continuation for Retrier.execute. It saves an int across a suspension and, when resumed,
 * re-enters execute with itself.
 */
package unnamed;

public final class RetryContinuation extends ContinuationImpl3 {
    public int spilledInt;
    public Object result;
    public int flags;
    public final Retrier retrier;

    public RetryContinuation(Retrier retrier, ContinuationImpl3 c) {
        super(c);
        this.retrier = retrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit in flags tells execute this is a resumed call.
        flags |= Integer.MIN_VALUE;
        return retrier.execute(0, null, this);
    }
}
