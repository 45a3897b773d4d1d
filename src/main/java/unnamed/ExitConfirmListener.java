package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;

import static unnamed.BaseFragment.currentAccount;

/**
 * "Yes" in the chat screen's leave confirmations, chosen by kind: 0 leaves the group or channel
 * (overflow item 3 for a member who does not own it), 1 deactivates a service chat (overflow item
 * 7). Either way the chat is gone for this account: its messages leave the list, its chatroom
 * leaves the store, and the screen closes since it has nothing left to show. The code names no
 * server endpoint for leaving or deactivating, so the server is not told.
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
        switch (kind) {
            case 0:
            case 1:
                ChatController controller = ChatController.getInstance(currentAccount);
                ChatMessageManager.getInstance(currentAccount).clear();
                controller.deleteChat(controller.chatId);
                fragment.goBack();
                break;
        }
    }
}
