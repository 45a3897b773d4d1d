/*
 * Resumption frame for ChainHandler.handle: it stores the resume value and calls handle again with
 * itself as the continuation.
 */
package unnamed;

public final class ChainContinuation extends ContinuationImpl3 {
    public Object value;
    public int state;
    public final ChainHandler owner;
    public int flags;

    public ChainContinuation(ChainHandler handler, ContinuationImpl3 continuation) {
        super(continuation);
        owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The sign bit is OR-ed into flags on every resume, so once it is set it stays set.
        flags |= Integer.MIN_VALUE;
        value = obj;
        return owner.handle(0, null, this);
    }
}
