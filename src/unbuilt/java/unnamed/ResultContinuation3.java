/*
 * Continuation object for ApiClient.load: resuming it stores the result and re-enters load with
 * itself.
 */
package unnamed;

public final class ResultContinuation3 extends ContinuationImpl3 {
    // state kept across suspension by ApiClient.load
    public int savedInt;
    public long savedLong;
    public Object result;
    public final ApiClient source;
    public int label;

    public ResultContinuation3(ApiClient apiClient, ContinuationImpl3 completion) {
        super(completion);
        this.source = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, so the resume point stored
        // there survives.
        this.label |= Integer.MIN_VALUE;
        return this.source.load(0, 0L, this);
    }
}
