/*
 * Keeps the suspended state of SessionStore.load between resumptions. The fields hold its locals,
 * and invokeSuspend saves the resumed value, sets the top bit of label and re-enters load with
 * this continuation.
 */
package unnamed;

/**
 * Continuation for SessionStore.load().
 */
public final class StateFlowContinuation extends ContinuationImpl3 {
    public String text;
    public StoreEntry entry;
    public SessionStore store;
    public Object result;
    public int label;
    public final SessionStore owner;

    public StateFlowContinuation(SessionStore owner, ContinuationImpl3 param2) {
        super(param2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        // mark the call as a resumption
        this.label |= 0x80000000;
        return this.owner.load(null, this);
    }
}
