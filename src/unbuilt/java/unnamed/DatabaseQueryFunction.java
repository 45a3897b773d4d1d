/*
 * Function applied to an AccountDatabase that builds an observable query for one id and attaches
 * it to a coroutine scope holder. Which query is built depends on variant, and variant is fixed by
 * the constructor overload used, so the argument order at the call site decides the behaviour.
 * Variant 0 yields a Room flow over chatroom messages, and variant 1 a blacklist observation
 * wrapped into a BlackListFlow.
 */
package unnamed;

import androidx.room.coroutines.FlowUtil;

import com.pelbenix.messenger.mvvm.core.data.db.AccountDatabase;

public final class DatabaseQueryFunction implements Callback1 {
    /**
     * Set only by constructor overload: (holder, id) gives 0, (id, holder) gives 1.
     */
    public final int variant;
    public final int id;
    public final CoroutineScopeHolder holder;

    public DatabaseQueryFunction(CoroutineScopeHolder coroutineScopeHolder, int i) {
        this.variant = 0;
        this.holder = coroutineScopeHolder;
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        CoroutineScopeHolder coroutineScopeHolder = this.holder;
        int i = this.id;
        AccountDatabase accountDatabase = (AccountDatabase) obj;
        switch (variant) {
            case 0:
                // Room re-runs the query whenever the chatroom or message table changes; false
                // tells createFlow not to run the query inside a transaction.
                return CoroutineScopeHolder.attachFlow(coroutineScopeHolder,
                        FlowUtil.createFlow(accountDatabase.chatroomMessageDao().roomDatabase, false, new String[]{"chatroom", "message"},
                        new IntArgLambda(i, 10)));
            default:
                // Any nonzero variant observes the blacklist entry for the id and wraps it,
                // together with a block bound to the scope holder, into a BlackListFlow.
                QueryResultFlow query = accountDatabase.blackListDao().observe(i);
                ChatroomFlowHolder chatroomFlowHolder = new ChatroomFlowHolder(query, 19);
                HolderCallback holderCallback = new HolderCallback(coroutineScopeHolder, 7);
                ScopedSuspendBlock scopedSuspendBlock = new ScopedSuspendBlock(holderCallback, null, 7);
                return new BlackListFlow(chatroomFlowHolder, scopedSuspendBlock, 4);
        }
    }

    public DatabaseQueryFunction(int i, CoroutineScopeHolder coroutineScopeHolder) {
        this.variant = 1;
        this.id = i;
        this.holder = coroutineScopeHolder;
    }
}
