/*
 * Continuation for the static CollectOwner.collect. It saves the owner, collector, flow and mutex
 * across suspensions and, when resumed, calls collect again with itself and a null collector.
 */
package unnamed;

public final class CollectContinuation4 extends ContinuationImpl3 {
    public CollectOwner collectOwner;
    public Collector collector;
    public Flow flow;
    public Mutex mutex;
    public Object result;
    public int label;
    public final CollectOwner self;

    public CollectContinuation4(CollectOwner collectOwner, Continuation2 completion) {
        super(completion);
        this.self = collectOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells collect this is a resumed call.
        this.label |= Integer.MIN_VALUE;
        return CollectOwner.collect(this.self, null, this);
    }
}
