/*
 * Builds a Flow for one chatroom from an AccountDatabase, tied to a CoroutineScopeHolder. The
 * constructor that is used fixes which of two flows invoke returns. The chatroom id and the holder
 * are set once and reused on every call.
 */
package unnamed;

import androidx.room.coroutines.FlowUtil;

import com.pelbenix.messenger.mvvm.core.data.db.AccountDatabase;

public final class ChatroomFlowFactory implements Callback1 {
    public final long chatroomId;
    public final int switch_field;
    public final CoroutineScopeHolder owner;

    /**
     * The (id, holder) argument order selects mode 0, which observes the chatroom through its DAO.
     */
    public ChatroomFlowFactory(long j, CoroutineScopeHolder coroutineScopeHolder) {
        this.switch_field = 0;
        this.chatroomId = j;
        this.owner = coroutineScopeHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        AccountDatabase db = (AccountDatabase) obj;
        // invoke expects a non-null AccountDatabase; null makes getClass throw
        // NullPointerException, and any other type fails the cast.
        switch (this.switch_field) {
            case 0:
                db.getClass();
                DataFlow flow = db.chatroomDao().observe(this.chatroomId);
                // The DAO flow is wrapped in a MappedFlow together with the owner.
                return new MappedFlow(flow, this.owner, 1);
            default:
                db.getClass();
                // Room's createFlow reruns the QueryMapper whenever the chatroom, message or
                // service table changes, outside a transaction. The resulting flow is then
                // attached to the owner's scope.
                return CoroutineScopeHolder.attachFlow(this.owner, FlowUtil.createFlow(db.messageDao().database, false, new String[]{"chatroom", "message", "service"}, new QueryMapper(this.chatroomId, 25)));
        }
    }

    /**
     * The (holder, id) argument order selects mode 1, the Room query flow over several tables.
     */
    public ChatroomFlowFactory(CoroutineScopeHolder coroutineScopeHolder, long j) {
        this.switch_field = 1;
        this.owner = coroutineScopeHolder;
        this.chatroomId = j;
    }
}
