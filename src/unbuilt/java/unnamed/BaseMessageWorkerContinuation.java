package unnamed;

import com.pelbenix.messenger.mvvm.data.worker.message.BaseMessageWorker;

/**
 * Carries the worker and resume state into BaseMessageWorker.execute.
 */
public final class BaseMessageWorkerContinuation extends om3 {

    public final BaseMessageWorker worker;
    public Object result;
    public int label;

    public BaseMessageWorkerContinuation(BaseMessageWorker worker, nm3 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object solution) {
        // This is stored before re-entering execute, which receives this object and reads the
        // resumed value from it.
        this.result = solution;
        // mark this continuation as resumed so the suspend method restores its saved state
        this.label |= 0x80000000;
        return BaseMessageWorker.execute(this.worker, this);
    }
}
