package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;

import static unnamed.BaseFragment.currentAccount;

/**
 * "Yes" in the chat screen's "delete chat" confirmation (overflow menu item 5): the server deletes
 * the chat for this account, then it is forgotten here (its chatroom, settings and read mark) and
 * the screen is left, since it has nothing left to show. A chat the server has not made yet is
 * only forgotten.
 */
public final class DeleteChatListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;

    public DeleteChatListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatController controller = ChatController.getInstance(currentAccount);
        long chatId = controller.chatId;
        if (chatId <= 0) {
            forget(chatId);
            return;
        }
        ChatApi.delete(currentAccount, chatId, (data, code) -> {
            if (code >= 200 && code < 300) {
                forget(chatId);
            }
        });
    }

    private void forget(long chatId) {
        ChatController controller = ChatController.getInstance(currentAccount);
        if (controller.chatId == chatId && fragment.isAdded()) {
            fragment.goBack();
            // The screen keeps its draft as it closes; the chat goes after.
            fragment.getParentFragmentManager().executePendingTransactions();
        }
        controller.deleteChat(chatId);
    }
}
