package unnamed;

import com.pelbenix.messenger.model.PollModel;

/** Posted when a poll's votes changed, so that the cell of its message shows them. */
public final class PollUpdateEvent {
    public final long chatId;
    public final long serverId;
    public final PollModel poll;

    public PollUpdateEvent(long chatId, long serverId, PollModel poll) {
        this.chatId = chatId;
        this.serverId = serverId;
        this.poll = poll;
    }
}
