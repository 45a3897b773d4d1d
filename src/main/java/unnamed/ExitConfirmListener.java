package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.MessageApi;

import kotlinx.serialization.json.JsonElement;

import static unnamed.BaseFragment.currentAccount;

/**
 * "Yes" in the chat screen's leave confirmations, chosen by kind: 0 leaves the group or channel
 * (overflow item 3 for a member who does not own it), 1 deactivates a service chat (overflow item
 * 7), 2 deletes the group or channel for every member (overflow item 3 for its owner). Each goes
 * to the server, and once it took it the chat is gone for this account: its messages leave the
 * list, its chatroom leaves the store, and the screen closes since it has nothing left to show.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public ExitConfirmListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        long chatId = ChatController.getInstance(currentAccount).chatId;
        MessageApi.Reply<JsonElement> done = (data, code) -> {
            if (code >= 200 && code < 300) {
                close(chatId);
            }
        };
        switch (kind) {
            case 0:
                ChatApi.leave(currentAccount, chatId, done);
                break;
            case 1:
                ChatApi.deactivate(currentAccount, chatId, done);
                break;
            case 2:
                ChatApi.delete(currentAccount, chatId, done);
                break;
        }
    }

    private void close(long chatId) {
        ChatController controller = ChatController.getInstance(currentAccount);
        if (controller.chatId == chatId && fragment.isAdded()) {
            ChatMessageManager.getInstance(currentAccount).clear();
            fragment.goBack();
            // The screen keeps its draft and place in the chat as it closes; the chat goes after.
            fragment.getParentFragmentManager().executePendingTransactions();
        }
        controller.deleteChat(chatId);
    }
}
