package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;

import static unnamed.BaseFragment.currentAccount;

/**
 * "Yes" in the chat screen's "delete history" confirmation (overflow item 4): the open chat's
 * messages leave this device's list and the list is drawn again, empty. The chatroom forgets its
 * last message too, so reopening the chat (SyncChatDataTask) does not bring it back. Messages
 * still waiting to be sent stay queued (ChatMessageManager.clear keeps them). The server clears the
 * history for this account alone, so it stays gone on the account's next load of the chat.
 */
public final class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;

    public ClearHistoryListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatMessageManager.getInstance(currentAccount).clear();
        ChatController.getInstance(currentAccount).chatroom.message = new MessageModel();
        fragment.refreshView();
        ChatApi.clearHistory(currentAccount, ChatController.getInstance(currentAccount).chatId);
    }
}
