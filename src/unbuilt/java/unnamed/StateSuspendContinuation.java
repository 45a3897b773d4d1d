/*
 * Continuation for ApiClient.execute that keeps name across a suspension. When resumed, it saves
 * the result, sets the sign bit of state and calls execute again with this continuation and zeros
 * or nulls for the other arguments.
 */
package unnamed;

public final class StateSuspendContinuation extends ContinuationImpl3 {
    public Object result;
    public int state;
    public String name;
    public final ApiClient owner;

    public StateSuspendContinuation(ApiClient apiClient, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return ApiClient.execute(this.owner, 0, 0L, null, null, null, null, null, this);
    }
}
