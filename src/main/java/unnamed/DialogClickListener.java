package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;

/**
 * A dialog button of the chat screen, chosen by kind. Kind 0 is "yes" in togglePinnedMessage's
 * confirmation: with pinned messages present the user confirms first, then the chat room is
 * refreshed (refreshChatRoom) as it is at once when there are none, and the server unpins the
 * message for every member.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public DialogClickListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                fragment.refreshChatRoom();
                ChatApi.pinMessage(BaseFragment.currentAccount, ChatController.getInstance(BaseFragment.currentAccount).chatroom.id, 0L, (data, code) -> { });
                break;
        }
    }
}
