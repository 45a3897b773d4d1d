package unnamed;

import android.util.Log;

import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatRules;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.controller.MessageApi;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomSearchResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.UserResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the server's group detail reply (GET groupDetail/{id}.json; the keys of
 * ChatroomResponseData) into the store's chatroom for the callback. It runs on the network queue, so the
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
            chatroom = parse(data != null ? data : root, account);
        } catch (JSONException | RuntimeException e) {
            Log.w(TAG, "account " + account + ": group detail is no JSON object", e);
            callback.onError(null);
            return;
        }
        callback.onChatroomLoaded(chatroom, true);
    }

    /** The store's chatroom, filled from the server's chat (ChatroomResponseData's keys). */
    private static ChatroomModel parse(JSONObject json, int account) {
        return fill(account, ChatApi.decodeChatroom(json.toString()), null);
    }

    /**
     * Fills the store's chatroom from the server's chat, and the users it names into the account's
     * user store. member says whether the account is in the chat: the chat list, the stream's chat
     * events and a join say so; a detail (null) leaves it as the store had it, since a public chat
     * shows its detail to anyone. A private chat's two members are always in it. What the account
     * may do follows: a member posts, in a channel only as its admin; a reader of a channel has the
     * read-only bar; one who is no member gets room type 2, whose action bar joins.
     */
    public static ChatroomModel fill(int account, ChatroomResponseData data, Boolean member) {
        ChatController chats = ChatController.getInstance(account);
        ChatroomModel chatroom = chats.getChatroom(data.getChatroomId());
        chatroom.name = data.getTitle();
        chatroom.description = data.getDescription();
        chatroom.isChannel = "channel".equalsIgnoreCase(data.getType());
        chatroom.isGroup = "group".equalsIgnoreCase(data.getType()) || chatroom.isChannel;
        chatroom.isBroadcast = chatroom.isChannel;
        chatroom.peerId = data.getUserId();
        chatroom.serviceId = data.getServiceId() == null ? 0 : data.getServiceId();
        chatroom.isService = chatroom.serviceId > 0;
        // A service's chats carry its id as their parent.
        chatroom.parentId = chatroom.serviceId;
        chatroom.memberCount = data.getMemberCount();
        chatroom.pinnedMessageId = data.getPinnedServerMessageId();
        chatroom.isMuted = data.isMute();
        chatroom.isVerified = data.isOfficial();
        chatroom.isMine = data.isOwner();
        chatroom.isAdmin = data.isUserAdmin();
        chatroom.setOwnerId(data.getOwnerUserId() == null ? 0 : data.getOwnerUserId());
        chatroom.pinned = data.isPinned();
        chatroom.updateLastMessageTime(data.getLastMessageTime());
        chatroom.setVisibility(data.getAccess());
        // A public chat's links (copy, share) name it; a private group's carry its hash.
        chatroom.type = chatroom.visibility == 2 ? 2 : 0;
        chatroom.username = data.getIdentifier();
        chatroom.link = data.getIdentifier() != null ? data.getIdentifier()
                : data.getHashIdentifier() != null ? "joinchat/" + data.getHashIdentifier() : null;
        // Its comments name the chat by its id on the server.
        chatroom.groupId = data.getChatroomId();
        chatroom.commentsEnabled = data.getDoesSupportComment();
        // A message's comments open in the panel under the chat.
        chatroom.panelEnabled = chatroom.commentsEnabled;
        chatroom.lastReadId = Math.max(chatroom.lastReadId, data.getLastReadServerMessageId());
        if (member != null) {
            chatroom.isMember = member;
            if (chatroom.id != chats.chatId) {
                chatroom.setUnreadCount(data.getBadgeCount());
            }
        }
        applyAccess(chatroom);
        ContactController users = ContactController.getInstance(account);
        for (UserResponse user : data.getUsers()) {
            users.updateUser(user.getUserId(), user.getUsername(), user.getNickname(), user.getUuid(), Boolean.TRUE.equals(user.isDeleted()));
        }
        if (data.getLastMessage() != null) {
            MessageModel last = MessageApi.toMessage(account, data.getLastMessage());
            if (last.serverId >= chatroom.lastMessageId) {
                chatroom.message = last;
                chatroom.lastMessage = last.getListText();
                chatroom.lastMessageId = last.serverId;
            }
        }
        chatroom.lastUpdateNanos = System.currentTimeMillis() * 1_000_000L;
        return chatroom;
    }

    /**
     * A public group or channel the server found by search, as the store shows it until its detail
     * loads; a chat the store has loaded stays as it is.
     */
    public static ChatroomModel found(int account, ChatroomSearchResponse hit) {
        ChatroomModel chat = ChatController.getInstance(account).getChatroom(hit.getChatroomId());
        if (chat.lastUpdateNanos == 0) {
            chat.name = hit.getName();
            chat.username = hit.getIdentifier();
            chat.link = hit.getIdentifier();
            chat.memberCount = hit.getMemberCount();
            chat.isChannel = "channel".equals(hit.getChatroomType());
            chat.isGroup = true;
            chat.isBroadcast = chat.isChannel;
            chat.type = 2;
            chat.setVisibility("public");
            applyAccess(chat);
        }
        return chat;
    }

    /** What the account may do in the chat, from its membership and role. */
    public static void applyAccess(ChatroomModel chatroom) {
        boolean in = !chatroom.isGroup || chatroom.isMember;
        // Active: a group or channel the account is in (a private chat's deletes ask "for both").
        chatroom.isActive = chatroom.isGroup && in;
        chatroom.isLeft = !in;
        chatroom.canPost = in && (!chatroom.isChannel || chatroom.isAdmin);
        chatroom.isReadOnly = in && !chatroom.canPost;
        chatroom.roomType = in ? 0 : ChatRules.JOINABLE_ROOM_TYPE;
        if (in && chatroom.joinTime <= 0) {
            chatroom.joinTime = System.currentTimeMillis();
        }
    }
}
