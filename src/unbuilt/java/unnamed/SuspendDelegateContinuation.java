/*
 * Continuation for a suspended ChannelOwner.fetch call on a fixed owner, storing the result and
 * label; invokeSuspend re-enters fetch for that owner with zeros, nulls and itself.
 */
package unnamed;

public final class SuspendDelegateContinuation extends ContinuationImpl3 {
    public final ChannelOwner owner;
    public Object result;
    public int label;

    public SuspendDelegateContinuation(ChannelOwner channelOwner, ContinuationImpl3 continuationImpl) {
        super(continuationImpl);
        this.owner = channelOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChannelOwner.fetch(this.owner, 0, 0, null, null, this);
    }
}
