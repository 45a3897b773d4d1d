/*
 * Resumes a suspended call to ValueCollector.emit. It stores the value it is resumed with and
 * calls emit again, passing itself.
 */
package unnamed;

public final class CollectingContinuation extends ContinuationImpl3 {
    public final ValueCollector collector;
    public Object result;
    public int label;

    public CollectingContinuation(ValueCollector valueCollector, CompletionHandle completion) {
        super(completion);
        this.collector = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored before emit is re-entered, so emit can read it from this object.
        this.result = obj;
        // The sign bit is OR-ed in rather than assigned, so the label's lower bits keep their
        // value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
