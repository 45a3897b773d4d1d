/*
 * Runs a suspending block once while a registration is held in CleanupRegistry.pending[id] under
 * key. The registration is removed when the block ends by any path: finishing immediately,
 * finishing after a resume, or throwing. invoke builds a fresh copy through create, so each run
 * starts at label 0.
 */
package unnamed

class SuspendWithCleanup(
    @JvmField val block: Callback1,
    @JvmField val id: Int,
    @JvmField val key: Long,
    completion: Continuation2?
) : ListenerConfig(1, completion), Callback1 {
    @JvmField
    var label = 0

    override fun create(completion: Continuation2?): Continuation2 {
        return SuspendWithCleanup(block, id, key, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation2?) as SuspendWithCleanup).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // A failure delivered on resume also drops the registration before it is rethrown.
            try {
                ResultUtils.checkResult(result)
            } catch (e: Throwable) {
                CleanupRegistry.pending[id].remove(key)
                throw e
            }
        } else {
            ResultUtils.checkResult(result)
            try {
                label = 1
                if (block.invoke(this) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                CleanupRegistry.pending[id].remove(key)
                throw e
            }
        }
        // The registration is dropped once the block has finished or failed
        CleanupRegistry.pending[id].remove(key)
        return UnitValue.INSTANCE
    }
}
