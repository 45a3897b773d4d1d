package unnamed;

import android.util.Log;

import com.pelbenix.messenger.model.ChatroomModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the server's group detail reply (GET groupDetail/{id}.json; the keys of
 * ChatroomResponseData) into a chatroom for the callback. It runs on the network queue, so the
 * parse stays off the main thread; the callback hops to the UI thread itself when it needs to. A
 * reply that is no JSON object goes to onError as "no usable chatroom" (null).
 */
public final class GroupDetailParser implements Runnable {
    private static final String TAG = "GroupDetailParser";

    public final String body;
    public final int account;
    public final ChatroomCallback callback;

    public GroupDetailParser(String body, int account, ChatroomCallback callback) {
        this.body = body;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void run() {
        ChatroomModel chatroom;
        try {
            JSONObject root = new JSONObject(body);
            // The detail comes either bare or in the API's {"data": {...}} envelope.
            JSONObject data = root.optJSONObject("data");
            chatroom = parse(data != null ? data : root);
        } catch (JSONException e) {
            Log.w(TAG, "account " + account + ": group detail is no JSON object", e);
            callback.onError(null);
            return;
        }
        callback.onChatroomLoaded(chatroom, true);
    }

    private static ChatroomModel parse(JSONObject json) {
        ChatroomModel chatroom = new ChatroomModel();
        chatroom.id = json.optLong("groupId");
        chatroom.name = json.optString("name", null);
        chatroom.description = json.optString("description", null);
        String type = json.optString("type");
        chatroom.isChannel = "channel".equalsIgnoreCase(type);
        chatroom.isGroup = "group".equalsIgnoreCase(type) || chatroom.isChannel;
        chatroom.peerId = json.optInt("opposite_id");
        chatroom.serviceId = json.optInt("service_id");
        chatroom.memberCount = json.optInt("member_count");
        chatroom.pinnedMessageId = json.optLong("pinMessage");
        chatroom.isMuted = json.optBoolean("mute");
        chatroom.isVerified = json.optBoolean("official");
        chatroom.isMine = json.optBoolean("is_owner");
        chatroom.pinned = json.optBoolean("pin");
        chatroom.lastMessageTime = json.optLong("last_message_time");
        chatroom.setVisibility(json.optString("access", null));
        return chatroom;
    }
}
