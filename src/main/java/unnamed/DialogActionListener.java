package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.UsersKickDataRequest;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.nasimrezvan.R;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;

import static unnamed.BaseFragment.currentAccount;

/**
 * The confirming button of a message option's dialog on the chat screen, by kind: 0 "Stop" closes
 * a poll, and the server closes it for every member (/polls/stop.json, in the form of taking a
 * vote back); 1 pin makes the message the chat's pinned one, shown over the list, for every member
 * through the server; 2 has the server remove the message's sender from the group
 * (UsersKickDataRequest), who then leaves its members, and the header's subtitle is redrawn.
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
                HashMap<String, String> params = new HashMap<>();
                params.put("data", "{\"poll_id\":" + JSONObject.quote(message.pollId) + "}");
                new HttpRequester(currentAccount).send(ApiHosts.baseUrl + "/polls/stop.json", "post", params, new HttpRequester.RequestCallback() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        AndroidUtilities.showToast(R.string.error_general_mqtt_error);
                    }
                });
                break;
            case 1:
                chatroom.pinnedMessageId = message.serverId;
                controller.updateChatroom(chatroom, 0L, false);
                fragment.updatePinnedMessage();
                ChatApi.pinMessage(currentAccount, chatroom.id, message.serverId, (data, code) -> { });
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
