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
 * The confirming button of a message option's dialog on the chat screen, by kind: 0 "Stop" has
 * the server close a poll for every member (/polls/stop.json, in the form of taking a vote back),
 * and closes it here once the server did; 1 pin has the server make the message the chat's pinned
 * one for every member, and shows it over the list once the server did; a refused stop or pin says
 * so and changes nothing. 2 has the server remove the message's sender from the group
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
        int account = currentAccount;
        switch (kind) {
            case 0:
                HashMap<String, String> params = new HashMap<>();
                params.put("data", "{\"poll_id\":" + JSONObject.quote(message.pollId) + "}");
                new HttpRequester(account).send(ApiHosts.baseUrl + "/polls/stop.json", "post", params, new HttpRequester.RequestCallback() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        if (message.poll != null) {
                            message.poll.setClosed(true);
                        }
                        ChatMessageManager.getInstance(account).updateMessage(message, true);
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        AndroidUtilities.showToast(R.string.error_general_mqtt_error);
                    }
                });
                break;
            case 1:
                ChatApi.pinMessage(account, chatroom.id, message.serverId, (data, code) -> {
                    if (data == null) {
                        AndroidUtilities.showToast(R.string.error_general_mqtt_error);
                        return;
                    }
                    chatroom.pinnedMessageId = message.serverId;
                    controller.updateChatroom(chatroom, 0L, false);
                    fragment.updatePinnedMessage();
                });
                break;
            case 2:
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
