package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Work the chat screen schedules, chosen by kind.
 * <ul>
 * <li>1 (MessagesChangedEvent): the message list is drawn again from the manager's rows.</li>
 * <li>3 (reloadChatroom, on the task scheduler): the open chat's chatroom is fetched again from
 * the server; once it is in, the header and the bottom bar are rebuilt from it, if the same chat
 * is still shown.</li>
 * </ul>
 * Kinds 6 (onMediaSelected, cleanupLayout) and 8 (500 ms after onDataChanged) show no work at
 * their call sites and do nothing here.
 */
public final class ComposeRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeRunnable(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                fragment.refreshView();
                break;
            case 3:
                reloadChatroom();
                break;
        }
    }

    private void reloadChatroom() {
        int account = BaseFragment.currentAccount;
        long chatId = ChatController.getInstance(account).chatId;
        if (chatId == 0L) {
            return;
        }
        ChatController.getInstance(account).loadChatroom(chatId, new ChatroomCallback() {
            @Override
            public void onChatroomLoaded(ChatroomModel chatroom, boolean updated) {
                AndroidUtilities.runOnUIThread(() -> {
                    if (fragment.getView() != null && ChatController.getInstance(account).chatId == chatId) {
                        fragment.updateSubtitle();
                        fragment.updateBottomBar();
                    }
                });
            }

            @Override
            public void onError(HttpResponse error) {
                // The chat keeps the chatroom it holds; the next open fetches it again.
            }
        });
    }
}
