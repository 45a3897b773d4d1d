/*
 * Continuation for a suspended RepositoryOps.execute call; it keeps the request, owner state,
 * source config and session between resumptions, along with the result and label.
 */
package unnamed;

public final class RepositorySuspendContinuation extends ContinuationImpl3 {
    public Object result;
    public int label;
    public RequestSpec request;
    public OwnerState repository;
    public SourceConfig source;
    public SessionState session;

    public RepositorySuspendContinuation(Continuation2 continuationImpl) {
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RepositoryOps.execute(null, null, null, this);
    }
}
