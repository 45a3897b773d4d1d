/*
 * Holds state for a suspending ListProcessor.process call, keeping index and list across
 * suspension points. Resuming stores the result, flags label and re-enters process with this
 * object.
 */
package unnamed;

import java.util.List;

public final class ListDelegatingContinuation extends ContinuationImpl3 {
    public int index;
    public List list;
    public Object result;
    public int label;
    public final ListProcessor this$0;

    public ListDelegatingContinuation(ListProcessor processor, ContinuationImpl3 completion) {
        super(completion);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption before re-entering the state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(0, null, this);
    }
}
