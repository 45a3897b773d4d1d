/*
 * Singleton dispatcher that hands every block to the shared coroutine scheduler of
 * DefaultScheduler and reports itself as Dispatchers.IO.
 */
package unnamed;

public final class UnlimitedIoScheduler extends CoroutineDispatcher {
    public static final UnlimitedIoScheduler INSTANCE = new UnlimitedIoScheduler();

    @Override // unnamed.CoroutineDispatcher
    public final void dispatch(CoroutineContext context, Runnable block) {
        DefaultScheduler.INSTANCE.coroutineScheduler.dispatch(block, true, false);
    }

    @Override // unnamed.CoroutineDispatcher
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        // Same as dispatch, except that the third flag passed to the scheduler is true.
        DefaultScheduler.INSTANCE.coroutineScheduler.dispatch(block, true, true);
    }

    @Override // unnamed.CoroutineDispatcher
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // Requests at or above MAX_POOL_SIZE get this dispatcher back, wrapped only to carry a
        // name; smaller limits go to the superclass.
        if (parallelism >= TasksKt.MAX_POOL_SIZE) {
            return name != null ? new NamedDispatcher(this, name) : this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
