/*
 * Continuation for PageRequester.requestPage that saves one int across suspension; resuming stores
 * the result, sets label's sign bit, and re-enters requestPage with 0 and null as the other
 * arguments.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl3 {
    public int savedInt;
    public Object result;
    public int label;
    public final PageRequester owner;

    public SuspendContinuation(PageRequester owner, ContinuationImpl3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestPage(0, null, this);
    }
}
