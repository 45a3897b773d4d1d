/*
 * Runs a two-argument block as a suspendable step, with label recording whether the block has not
 * started, is waiting to resume, or has finished.
 */
package unnamed;

public final class SuspendBlockInvoker extends SuspendBlockBase {
    public final BinaryFunction block;
    public int label;
    public final Object receiver;

    public SuspendBlockInvoker(BinaryFunction block, Object receiver, Continuation2 continuation) {
        super(continuation);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int label = this.label;
        if (label == 0) {
            this.label = 1;
            ResultUtils.checkResult(result);
            BinaryFunction block = this.block;
            // getClass() throws NullPointerException if block is null, before checkArity or the
            // call is reached.
            block.getClass();
            ArityChecks.checkArity(2, block);
            // Passing this as the continuation means that a suspension inside block resumes here
            // with label 1.
            return block.invoke(this.receiver, this);
        } else if (label != 1) {
            Logger.error("This coroutine had already completed");
            return null;
        } else {
            this.label = 2;
            ResultUtils.checkResult(result);
            return result;
        }
    }
}
