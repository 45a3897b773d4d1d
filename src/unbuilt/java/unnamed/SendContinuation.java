/*
 * Saved int, long and flag locals for a suspended ApiClient.send call; on resume it stores the
 * result, sets label's sign bit and re-enters the static send with 0, 0 and false and itself.
 */
package unnamed;

public final class SendContinuation extends ContinuationImpl3 {
    public int savedInt;
    public long savedLong;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final ApiClient owner;

    public SendContinuation(ApiClient owner, ContinuationImpl3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ApiClient.send(this.owner, 0, 0L, false, this);
    }
}
