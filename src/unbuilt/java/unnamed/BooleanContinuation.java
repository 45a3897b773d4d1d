/*
 * Continuation for FlagOwner.load. It keeps an int and a boolean across a suspension and, when
 * resumed, re-enters load with itself so the call carries on from the saved state.
 */
package unnamed;

public final class BooleanContinuation extends ContinuationImpl3 {
    public int spilledInt;
    public boolean spilledFlag;
    public Object result;
    public int flags;
    public final FlagOwner flagOwner;

    public BooleanContinuation(FlagOwner flagOwner, ContinuationImpl3 c) {
        super(c);
        this.flagOwner = flagOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks the next load call as a resumption of this frame.
        flags |= Integer.MIN_VALUE;
        return flagOwner.load(0, false, this);
    }
}
