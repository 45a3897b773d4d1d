/*
 * Continuation for SequentialRunner.runAll that keeps the iterator across suspension; resuming
 * stores the result, sets label's sign bit to mark a resume, and re-enters runAll with itself.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl3 {
    public Iterator iterator;
    public Object result;
    public int label;
    public final SequentialRunner owner;

    public IteratorContinuation(SequentialRunner owner, ContinuationImpl3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runAll(this);
    }
}
