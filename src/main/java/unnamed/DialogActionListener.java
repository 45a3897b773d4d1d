package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.UsersKickDataRequest;

import java.util.Collections;

import static unnamed.BaseFragment.currentAccount;

/**
 * The confirming button of a message option's dialog on the chat screen, by kind: 0 "Stop" closes
 * a poll; 1 pin makes the message the chat's pinned one, shown over the list; 2 has the server
 * remove the message's sender from the group (UsersKickDataRequest), who then leaves its members,
 * and the header's subtitle is redrawn.
 * The code names no server endpoint for stopping a poll or pinning a message, so these changes
 * stay on this device.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;
    public final MessageModel message;
    public final int kind;

    public DialogActionListener(ComposeFragment fragment, MessageModel message, int kind) {
        this.fragment = fragment;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatController controller = ChatController.getInstance(currentAccount);
        ChatroomModel chatroom = controller.chatroom;
        switch (kind) {
            case 0:
                if (message.poll != null) {
                    message.poll.setClosed(true);
                }
                ChatMessageManager.getInstance(currentAccount).updateMessage(message, true);
                break;
            case 1:
                chatroom.pinnedMessageId = message.serverId;
                controller.updateChatroom(chatroom, 0L, false);
                fragment.updatePinnedMessage();
                break;
            case 2:
                int account = currentAccount;
                int userId = message.from.userId;
                ChatApi.kick(account, chatroom.id, new UsersKickDataRequest(Collections.singletonList(userId)), (data, code) -> {
                    if (data != null) {
                        MembersCache.getInstance(account).members.remove(userId);
                        ChatController.getInstance(account).onChatChanged(data);
                    }
                });
                break;
        }
    }
}
