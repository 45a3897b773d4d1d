/*
 * Continuation that resumes a suspended ValueEmitter.emit call: it stores the resumed value and
 * calls emit again with itself.
 */
package unnamed;

public final class CollectorContinuation extends ContinuationImpl3
{
    public int label;
    public final ValueEmitter collector;
    public Object result;
    
    public CollectorContinuation(final ValueEmitter collector, final Continuation2 continuation2) {
        super(continuation2);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label tells emit it is being resumed through this object, not
        // called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
