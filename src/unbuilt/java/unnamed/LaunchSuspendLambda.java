/*
 * Suspend lambda with two parameters that captures paging arguments and a DataRepository. When
 * invoked, it launches a PageLoadBlock coroutine in the scope it receives. invoke first builds a
 * fresh copy through create, which stores the scope, and then runs invokeSuspend on that copy.
 */
package unnamed;

public final class LaunchSuspendLambda extends ListenerConfig implements BinaryFunction {
    public final DataRepository dataSource;
    public final boolean enabled;
    public final Integer index;
    public final long limit;
    public final long offset;
    public final int pageSize;
    /**
     * Set only by create, on the new copy; invokeSuspend reads it as the scope to launch in.
     */
    public Object scope;

    public LaunchSuspendLambda(int i, long j, long j2, Continuation2 continuationImpl, DataRepository dataRepository, Integer num, boolean z) {
        super(2, continuationImpl);
        this.dataSource = dataRepository;
        this.pageSize = i;
        this.offset = j;
        this.limit = j2;
        this.enabled = z;
        this.index = num;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuationImpl) {
        boolean z = this.enabled;
        Integer index = this.index;
        // The copy takes every captured value and the new continuation; only scope is filled in
        // afterwards.
        LaunchSuspendLambda launchSuspendLambda = new LaunchSuspendLambda(this.pageSize, this.offset, this.limit, continuationImpl, this.dataSource, index, z);
        launchSuspendLambda.scope = obj;
        return launchSuspendLambda;
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchSuspendLambda) create((CoroutineScopeHolder2) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScopeHolder2 coroutineScopeHolder2 = (CoroutineScopeHolder2) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before anything is launched; the new PageLoadBlock gets
        // the page size, offset, limit, repository, index and flag as captured.
        ResultUtils.throwOnFailure(obj);
        return CoroutineLaunchers.launch(coroutineScopeHolder2, null, null, new PageLoadBlock(this.pageSize, this.offset, this.limit, null, this.dataSource, this.index, this.enabled), 3);
    }
}
