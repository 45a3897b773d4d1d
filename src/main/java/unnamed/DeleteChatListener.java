package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatController;

import static unnamed.BaseFragment.currentAccount;

/**
 * "Yes" in the chat screen's "delete chat" confirmation (overflow menu item 5): the chat is
 * forgotten (its chatroom, settings and read mark) and the screen is left, since it has nothing
 * left to show.
 */
public final class DeleteChatListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;

    public DeleteChatListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatController controller = ChatController.getInstance(currentAccount);
        controller.deleteChat(controller.chatId);
        fragment.goBack();
    }
}
