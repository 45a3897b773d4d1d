/*
 * Holds state for a suspending SessionProcessor.process call. The fields keep values across
 * suspension points, and resuming stores the result, flags label, and calls process again with
 * this object so the call continues from its saved state.
 */
package unnamed;

public final class DelegatingContinuation4 extends ContinuationImpl3 {
    public Session session;
    public CallbackTask callbackTask;
    public PendingRequest pendingRequest;
    public RequestHandle requestHandle;
    public EntryState entryState;
    public int stage;
    public int position;
    public int length;
    public int mode;
    public Object result;
    public int label;
    public final SessionProcessor this$0;

    public DelegatingContinuation4(SessionProcessor processor, ContinuationImpl3 completion) {
        super(completion);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption before re-entering the state machine
        this.label |= Integer.MIN_VALUE;
        // This object is passed as the continuation; the other arguments are given as 0 and null.
        return this.this$0.process(0, null, this, null);
    }
}
