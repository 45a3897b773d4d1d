/*
 * Continuation for the owner's execute call: when resumed it saves the result, sets the sign bit
 * of stateLabel and calls execute again with 0, null and itself.
 */
package unnamed;

public final class ExecuteContinuation extends ContinuationImpl3 {
    public int label;
    public Object result;
    public int stateLabel;
    public final Owner owner;

    public ExecuteContinuation(Owner owner, ContinuationImpl3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.owner.execute(0, null, this);
    }
}
