/*
 * Resumption state for LeaveChatWorker.doWork. Resuming records the result, sets the sign bit of
 * label, and calls doWork again with this object as its continuation, so doWork sees the stored
 * label and result.
 */
package unnamed;

import com.pelbenix.messenger.mvvm.data.worker.chatroom.LeaveChatWorker;

public final class LeaveChatWorkerContinuation extends ContinuationImpl3 {

    public final LeaveChatWorker worker;
    public int label;
    public Object result;

    public LeaveChatWorkerContinuation(LeaveChatWorker leaveChatWorker,
            Continuation2 continuation) {
        super(continuation);
        this.worker = leaveChatWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
