package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The stored half of StickerPackManager.updatePackStatus: launched in the account's scope, it
 * writes the pack's new status to the account's store (the manager has already changed the pack
 * it holds in memory).
 */
public final class UpdatePackStatusTask implements Function2<CoroutineScopes, Continuation<? super Unit>, Object> {
    public final int packId;
    public final int status;

    /**
     * The last argument is the completion a compiled suspend block is made with; the manager
     * passes null and CoroutineScopes.launch supplies the continuation that runs the block.
     */
    public UpdatePackStatusTask(int packId, int status, Continuation<? super Unit> completion) {
        this.packId = packId;
        this.status = status;
    }

    @Override
    public Object invoke(CoroutineScopes holder, Continuation<? super Unit> continuation) {
        holder.setPackStatus(packId, status);
        return Unit.INSTANCE;
    }
}
