package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chat screen's event-bus helper (ComposeFragment.eventListener): it takes the events the
 * screen does not subscribe to itself. A chat's mentions dropped up to a seen message
 * (MentionsUpdatedEvent) redraw the screen's badge from the open chat: "@" while mentions
 * remain, else its unread count.
 */
public final class ComposeEventObserver implements EventObserver {
    public final ComposeFragment fragment;

    public ComposeEventObserver(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MentionsUpdatedEvent event) {
        ChatroomModel chatroom = ChatController.getInstance(BaseFragment.currentAccount).chatroom;
        fragment.updateBadge(chatroom.unreadCount, chatroom.mention.size() > 0);
    }
}
