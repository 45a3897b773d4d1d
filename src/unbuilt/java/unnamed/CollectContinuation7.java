package unnamed;

/**
 * Suspension frame for CollectableFlow.collect. label holds the resume point, and result holds the
 * value it resumes with.
 */
public final class CollectContinuation7 extends ContinuationImpl3 {
    public Object result;
    public int label;
    public final CollectableFlow flow;

    public CollectContinuation7(CollectableFlow flow, Continuation2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption before re-entering the state machine
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
