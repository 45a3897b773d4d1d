/*
 * Holds state for a suspending WsProtocol.process call; on resume it stores the result, sets
 * label's sign bit to flag re-entry, and calls process again.
 */
package unnamed;

public final class ResultContinuation2 extends ContinuationImpl3 {
    public OwnerState state;
    public BufferSink sink;
    public Object result;
    public int label;

    public ResultContinuation2(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WsProtocol.process(null, this);
    }
}
