package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;

/**
 * Moves the chat screen's list to a message (scrollToMessage), on the list's handler: to the row
 * with that server id, or else to the first row after it, and flashes the row
 * (scrollToTarget SERVER_ID). A message before the rows held, in a chat whose history goes back
 * further (firstMessageId), is paged in first, a page at a time. The direction, the extra ids and
 * the highlight flag are kept as the caller gave them; scrollToMessage records the first extra id
 * as the scroll target.
 */
public final class ScrollRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final long messageId;
    public final Long[] ids;
    public final boolean isDown;
    public final boolean highlight;

    public ScrollRunnable(ComposeFragment fragment, long messageId, Long[] ids, boolean isDown, boolean highlight) {
        this.fragment = fragment;
        this.messageId = messageId;
        this.ids = ids;
        this.isDown = isDown;
        this.highlight = highlight;
    }

    @Override
    public final void run() {
        ChatMessageManager manager = ChatMessageManager.getInstance(BaseFragment.currentAccount);
        ChatController chats = ChatController.getInstance(BaseFragment.currentAccount);
        long oldest = manager.getMessage(0).serverId;
        if (messageId < oldest && oldest - 1 > chats.chatroom.firstMessageId) {
            manager.loadMessagesFrom(chats.chatId, ChatMessageManager.MessageDirection.GoUp, oldest - 1, false,
                    fragment.getUiHandler(), false, page -> {
                        fragment.refreshView();
                        // An empty page (the chat's start, or no answer) ends the paging.
                        if (page.isEmpty()) {
                            fragment.scrollToTarget(fragment.layoutManager2, ScrollTarget.SERVER_ID, String.valueOf(messageId));
                        } else {
                            run();
                        }
                    });
            return;
        }
        fragment.scrollToTarget(fragment.layoutManager2, ScrollTarget.SERVER_ID, String.valueOf(messageId));
    }
}
