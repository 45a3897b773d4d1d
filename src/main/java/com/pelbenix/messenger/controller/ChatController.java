package com.pelbenix.messenger.controller;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.snapshots.Snapshot;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.DraftMessage;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.JoinChatroomRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomResponseData;
import com.pelbenix.messenger.sse.ConnectionState;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AccountSettings;
import unnamed.ApiHosts;
import unnamed.ChatEvent;
import unnamed.ChatMuteChangedEvent;
import unnamed.ChatUpdatedEvent;
import unnamed.ChatroomCallback;
import unnamed.ContactUser;
import unnamed.ControllerThreads;
import unnamed.GroupDetailParser;
import unnamed.GroupEvent;
import unnamed.HttpResponse;
import unnamed.TaskDispatcher;
import unnamed.UnreadChangedEvent;

/**
 * Chat-level state of one account: the chat its chat screen has open, and the account's store of
 * chatrooms. Message cells compare the chat of an incoming event with chatId to decide whether the
 * event concerns them, and read the open chat's display settings from settings.
 */
public final class ChatController {
    private static final ChatController[] instances = new ChatController[AccountManager2.MAX_ACCOUNTS];

    /** Id of the chat open in this account, 0 while none is. Set by the chat screen. */
    public volatile long chatId;

    /**
     * The open chat. The chat screen points it at the store's chatroom when it opens a chat; it
     * stays after the chat closes, so a late cell bind reads the last chat rather than null.
     */
    public volatile ChatroomModel chatroom = new ChatroomModel();

    /**
     * The peer user of the open private chat (its identifier), 0 for none. A "deleted" event
     * negates it, so a positive value is a live user.
     */
    public volatile int identifier;

    /** The open chat's display settings that message cells read at bind time. */
    public volatile ChatSettings settings = new ChatSettings();

    /**
     * True while the chat screen is in front: no child screen (stickers, player, market, contact
     * info) covers it.
     */
    public volatile boolean visible;

    /**
     * True while the chat list (the main screen) is in front; MainActivity clears it when another
     * screen replaces the list. The app starts on the list.
     */
    public volatile boolean isChatListVisible = true;

    private final int account;
    // Chatrooms by id. An entry made only by getChatroom has lastUpdateNanos 0 until it is loaded.
    private final Map<Long, ChatroomModel> chatrooms = new ConcurrentHashMap<>();
    private final Map<Long, ChatSettings> chatSettings = new ConcurrentHashMap<>();
    // Per chat, the newest message id marked read; it only moves forward.
    private final Map<Long, Long> readMarks = new ConcurrentHashMap<>();
    // Chats made on this device before the server gave them an id get negative ids, so the chat
    // screen can drop such a chat when it closes with nothing pending.
    private long nextLocalId = -1;

    /**
     * Counts the store's changes: the chat list reads it, so it redraws on each change. Made in
     * the global snapshot, as a store first asked for while a screen composes is.
     */
    public final MutableIntState changes = Snapshot.Companion.global(() -> SnapshotIntStateKt.mutableIntStateOf(0));

    private ChatController(int account) {
        this.account = account;
    }

    public static ChatController getInstance(int account) {
        synchronized (instances) {
            ChatController manager = instances[account];
            if (manager == null) {
                manager = new ChatController(account);
                instances[account] = manager;
            }
            return manager;
        }
    }

    /** The status the account's chat screen shows for its connection's state. */
    public ConnectionState getConnectionStatus(ConnectionState state) {
        return state;
    }

    /**
     * The store's chatroom for the id, never null: an id the store has not seen gets an entry
     * whose lastUpdateNanos is 0, which callers take as "not loaded yet" (see loadChatroom). Id 0
     * names no chat: it gets a blank chatroom that the store does not keep.
     */
    public final ChatroomModel getChatroom(long id) {
        if (id == 0) {
            return new ChatroomModel();
        }
        return chatrooms.computeIfAbsent(id, key -> {
            ChatroomModel chatroom = new ChatroomModel();
            chatroom.id = key;
            return chatroom;
        });
    }

    /**
     * Loads the chatroom from the server's group detail (the summary, without the member list, as
     * the chat screen asks for it), keeps it in the store stamped with the load time, and hands it
     * to the callback on the network queue. A failed call goes to the callback's onError.
     */
    public final void loadChatroom(long id, ChatroomCallback callback) {
        String url = ApiHosts.baseUrl + "/groupDetail/" + id + ".json?get_users=0&summary=true";
        ChatroomCallback storing = new ChatroomCallback() {
            @Override
            public void onChatroomLoaded(ChatroomModel chatroom, boolean updated) {
                // A reply without an id is no chatroom of this store; the caller's wrapper
                // reports it as an error.
                if (chatroom.id > 0) {
                    // lastUpdateNanos is epoch time in nanoseconds (ChatroomModel.isStale).
                    chatroom.lastUpdateNanos = System.currentTimeMillis() * 1_000_000L;
                    chatrooms.put(chatroom.id, chatroom);
                    changed();
                    if (chatId == chatroom.id) {
                        ChatController.this.chatroom = chatroom;
                    }
                }
                callback.onChatroomLoaded(chatroom, updated);
            }

            @Override
            public void onError(HttpResponse error) {
                callback.onError(error);
            }
        };
        new HttpRequester(account).send(url, "get", new HttpRequester.RequestCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                if (TextUtils.isEmpty(response.body)) {
                    callback.onError(null);
                    return;
                }
                TaskDispatcher.networkQueue.postRunnable(new GroupDetailParser(response.body, account, storing), 0L);
            }

            @Override
            public void onFailure(HttpResponse response) {
                callback.onError(response);
            }
        });
    }

    /**
     * Loads the account's chats from the server (at the start and on each reconnect of its event
     * stream): each fills its stored chatroom, and a chat the account is no longer in leaves the
     * store. done runs on the main thread once the list came (or failed).
     */
    public final void loadChatrooms(Runnable done) {
        ChatApi.list(account, (list, code) -> {
            if (list != null) {
                Set<Long> listed = new HashSet<>();
                for (ChatroomResponseData data : list) {
                    listed.add(data.getChatroomId());
                    ChatroomModel chatroom = GroupDetailParser.fill(account, data, true);
                    updateChatroom(chatroom, chatroom.lastMessageId, true);
                }
                for (ChatroomModel chatroom : new ArrayList<>(chatrooms.values())) {
                    if (chatroom.isMember && !listed.contains(chatroom.id)) {
                        onChatRemoved(chatroom.id);
                    }
                }
            }
            if (done != null) {
                done.run();
            }
        });
    }

    /**
     * The server's chat as the account sees it now (a stream's "chat" event, a join or a new chat);
     * a pin that changed shows or goes on its open screen.
     */
    public final ChatroomModel onChatChanged(ChatroomResponseData data) {
        long pinned = getChatroom(data.getChatroomId()).pinnedMessageId;
        ChatroomModel chatroom = GroupDetailParser.fill(account, data, true);
        updateChatroom(chatroom, chatroom.lastMessageId, true);
        if (chatroom.pinnedMessageId != pinned && chatroom.id == chatId) {
            SmsApp.postEvent(account, new GroupEvent(chatroom.pinnedMessageId > 0 ? "pinMessage" : "unpinMessage", chatroom.id, 0, null, 0));
        }
        return chatroom;
    }

    /**
     * The account is no longer in the chat (it left, was removed, or the chat was deleted): an open
     * chat stays on screen for what it showed, as one the account is no member of; another leaves
     * the store.
     */
    public final void onChatRemoved(long id) {
        ChatroomModel chatroom = chatrooms.get(id);
        if (chatroom == null) {
            return;
        }
        if (id == chatId) {
            chatroom.isMember = false;
            GroupDetailParser.applyAccess(chatroom);
            updateChatroom(chatroom, 0L, true);
        } else {
            deleteChat(id);
        }
    }

    /** Joins a group or channel the account sees but is no member of: by its public identifier, else its link's hash. */
    public final void joinChat(ChatroomModel chatroom, ChatroomCallback callback) {
        JoinChatroomRequest request = !TextUtils.isEmpty(chatroom.username)
                ? new JoinChatroomRequest.ByIdentifier(chatroom.username)
                : new JoinChatroomRequest.ByHash(chatroom.link == null ? "" : chatroom.link.replaceFirst("^joinchat/", ""));
        join(request, callback);
    }

    /** Joins the chat the request names; the callback hears the joined chat on the main thread, or onError. */
    public final void join(JoinChatroomRequest request, ChatroomCallback callback) {
        ChatApi.join(account, 0L, request, (data, code) -> {
            if (data == null) {
                callback.onError(null);
            } else {
                callback.onChatroomLoaded(onChatChanged(data), true);
            }
        });
    }

    /** Loads the chat's detail into the store; the screens showing it hear of it. */
    public final void refreshChatroom(long id) {
        loadChatroom(id, new ChatroomCallback() {
            @Override
            public void onChatroomLoaded(ChatroomModel chatroom, boolean updated) {
                if (chatroom.id > 0) {
                    AndroidUtilities.runOnUIThread(() -> updateChatroom(chatroom, chatroom.lastMessageId, true));
                }
            }

            @Override
            public void onError(HttpResponse error) {
                // The chat keeps what the store has; its next message asks again.
            }
        });
    }

    /**
     * The stored chat with the given peer user, or an empty chatroom (id 0, not stored) when the
     * store holds none; callers test id == 0 for "no such chat".
     */
    public final ChatroomModel getChatroomByIdentifier(int identifier) {
        for (ChatroomModel chatroom : chatrooms.values()) {
            if (chatroom.peerId == identifier) {
                return chatroom;
            }
        }
        return new ChatroomModel();
    }

    /**
     * The stored chat whose public username matches (case ignored), or null: a link naming a
     * chat or channel opens it when this account knows it.
     */
    public final ChatroomModel getChatroomByUsername(String username) {
        for (ChatroomModel chatroom : chatrooms.values()) {
            if (username.equalsIgnoreCase(chatroom.username)) {
                return chatroom;
            }
        }
        return null;
    }

    /**
     * The chats a picker offers (forward, share): every stored chatroom, the most recently active
     * first.
     */
    public final List<ChatroomModel> getChatrooms() {
        List<ChatroomModel> list = new ArrayList<>(chatrooms.values());
        list.sort((a, b) -> Long.compare(b.lastMessageTime, a.lastMessageTime));
        return list;
    }

    /**
     * The ids of the stored chats under the parent parentId (a service's chats carry its id as
     * their parentId, as the chat screen's report and menu read it): the set a pushed message's
     * chat must be in to open while the notification filter is on (MainActivity asks for 12).
     */
    public final Set<Long> getChatroomIds(long parentId) {
        Set<Long> ids = new HashSet<>();
        for (ChatroomModel chatroom : chatrooms.values()) {
            if (chatroom.parentId == parentId) {
                ids.add(chatroom.id);
            }
        }
        return ids;
    }

    /**
     * Stores a private chat with the peer user that the server has not made yet, under a new
     * negative local id, named as the server names one: the peer's nickname, else number. userId
     * is the account's own user, whose store this already is.
     */
    public final ChatroomModel createChatroom(int userId, int identifier) {
        ChatroomModel chatroom = new ChatroomModel();
        chatroom.peerId = identifier;
        ContactUser peer = ContactController.getInstance(account).getUser(identifier);
        if (peer != null) {
            chatroom.name = TextUtils.isEmpty(peer.getNickname()) ? peer.getPhoneNumber(account) : peer.getNickname();
        }
        chatroom.id = takeLocalId();
        GroupDetailParser.applyAccess(chatroom);
        chatrooms.put(chatroom.id, chatroom);
        changed();
        return chatroom;
    }

    /**
     * The server made the chat this device held under a local id (its first message went out):
     * the chatroom, its settings and messages move to the server's id, and so does the open chat.
     */
    public final void onChatCreated(long localId, long serverId) {
        ChatroomModel chatroom = chatrooms.remove(localId);
        if (chatroom == null) {
            return;
        }
        chatroom.id = serverId;
        chatrooms.put(serverId, chatroom);
        ChatSettings settings = chatSettings.remove(localId);
        if (settings != null) {
            chatSettings.put(serverId, settings);
        }
        ChatMessageManager messages = ChatMessageManager.getInstance(account);
        if (chatId == localId) {
            chatId = serverId;
            messages.chatId = serverId;
        }
        synchronized (messages.messages) {
            for (MessageModel message : messages.messages) {
                if (message.to == localId) {
                    message.to = serverId;
                }
            }
        }
        synchronized (messages.pendingMessages) {
            for (MessageModel message : messages.pendingMessages) {
                if (message.to == localId) {
                    message.to = serverId;
                }
            }
        }
        updateChatroom(chatroom, 0L, true);
    }

    /**
     * Stores a chatroom handed in whole (the chat screen's "chat" argument) and returns its id; one
     * without a server id gets a negative local id. userId is the account's own user, whose store
     * this already is.
     */
    public final long addChatroom(ChatroomModel chatroom, int userId) {
        if (chatroom.id == 0) {
            chatroom.id = takeLocalId();
        }
        chatrooms.put(chatroom.id, chatroom);
        changed();
        return chatroom.id;
    }

    /**
     * Keeps a chatroom the chat screen changed in the store, its last message id moved up to
     * lastMessageId; with notify its open screen hears that the chat changed.
     */
    public final void updateChatroom(ChatroomModel chatroom, long lastMessageId, boolean notify) {
        if (lastMessageId > chatroom.lastMessageId) {
            chatroom.lastMessageId = lastMessageId;
        }
        chatrooms.put(chatroom.id, chatroom);
        changed();
        if (notify) {
            SmsApp.postEvent(account, new ChatUpdatedEvent(chatroom.id));
        }
    }

    /**
     * Mutes or unmutes the chat; with notify the screens showing it hear of the change. The server
     * keeps it, for the account's other sessions and its next install (a chat it has not made yet
     * keeps it here).
     */
    public final void setMuted(long id, boolean muted, boolean notify) {
        getChatroom(id).isMuted = muted;
        if (id > 0) {
            ChatApi.setting(account, id, "mute", muted);
        }
        changed();
        if (notify) {
            SmsApp.postEvent(account, new ChatMuteChangedEvent(id));
        }
    }

    /**
     * Whether this account's chats show no ads (post-roll videos). It is the account's setting
     * "ADS_HIDDEN"; the code names no server endpoint that grants it, so an account that never had
     * it set sees the ads.
     */
    public final boolean isAdsHidden() {
        return AccountSettings.getInstance(account).prefs.getBoolean("ADS_HIDDEN", false);
    }

    private void changed() {
        changes.setIntValue(changes.getIntValue() + 1);
        SmsApp.postEvent(account, new ChatEvent());
    }

    private synchronized long takeLocalId() {
        return nextLocalId--;
    }

    /** Forgets the chat: its chatroom, settings and read mark. */
    public final void deleteChat(long id) {
        chatrooms.remove(id);
        chatSettings.remove(id);
        readMarks.remove(id);
        changed();
    }

    /**
     * The chat screen closed the chat: no chat is open any more, and the next chat starts from
     * fresh settings rather than this one's.
     */
    public final void closeChat(long id) {
        if (chatId == id) {
            chatId = 0;
            identifier = 0;
            settings = new ChatSettings();
        }
    }

    /**
     * Service chats show their messages as full-width cards (the cells' card mode) rather than
     * balloons.
     */
    public final boolean isFullWidthChat(ChatroomModel chat) {
        return chat != null && chat.isService;
    }

    /** The chat's display settings, made on first use. */
    public final ChatSettings getChatSettings(long id) {
        return chatSettings.computeIfAbsent(id, key -> new ChatSettings());
    }

    /**
     * Marks the chat read up to the message, and tells the server (with the messages counted read
     * since, ChatMessageManager.updateReadCount), so its other members see the mark. The chat
     * screen's (1, chatId) marks the open chat read up to its newest message, leaving it nothing
     * unread. A mark older than the one held changes nothing.
     */
    public final void markAsRead(long chatId, long messageId) {
        if (chatId == 1L && messageId == this.chatId) {
            ChatroomModel chatroom = getChatroom(messageId);
            chatId = chatroom.id;
            messageId = chatroom.lastMessageId;
            updateUnreadCount(chatroom, null, -chatroom.unreadCount);
        }
        if (chatId <= 0 || messageId <= 0) {
            return;
        }
        Long held = readMarks.get(chatId);
        if (held != null && held >= messageId) {
            return;
        }
        readMarks.put(chatId, messageId);
        ChatroomModel chatroom = getChatroom(chatId);
        chatroom.lastReadId = Math.max(chatroom.lastReadId, messageId);
        MessageApi.seen(account, chatId, messageId, ChatMessageManager.getInstance(account).takeReadCount(chatId));
    }

    /**
     * Tells the server the read marks of the chats the store shows all read: each whose newest
     * message, another's, is past its read mark is marked read up to it (UnreadCountTask).
     */
    public final void sendReadMarks() {
        int me = AccountManager2.getInstance(account).getUserId();
        for (ChatroomModel chatroom : chatrooms.values()) {
            if (chatroom.unreadCount == 0 && chatroom.message.from.userId != me && chatroom.lastMessageId > chatroom.lastReadId) {
                markAsRead(chatroom.id, chatroom.lastMessageId);
            }
        }
    }

    /**
     * Moves the chatroom's unread count by delta (the count never drops below 0); the open chat's
     * screen redraws its badge, and the callback, when given, hears the changed chatroom.
     */
    public final void updateUnreadCount(ChatroomModel chatroom, ChatroomCallback callback, int delta) {
        chatroom.setUnreadCount(chatroom.unreadCount + delta);
        changed();
        if (chatroom.id == chatId) {
            SmsApp.postEvent(account, new UnreadChangedEvent());
        }
        if (callback != null) {
            callback.onChatroomLoaded(chatroom, true);
        }
    }

    /**
     * Puts the account's unread total on the launcher icon. A launcher that shows counts takes it
     * through its badge provider's "setAppBadgeCount"; where there is none the call fails and the
     * icon keeps no count.
     */
    public final void updateBadge() {
        int total = 0;
        for (ChatroomModel chatroom : chatrooms.values()) {
            total += Math.max(0, chatroom.unreadCount);
        }
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", total);
        ControllerThreads.badgeThread.postRunnable(() -> {
            try {
                SmsApp.appContext.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),
                        "setAppBadgeCount", null, extras);
            } catch (Exception e) {
                Log.d("ChatController", "no launcher badge: " + e);
            }
        });
    }

    /** Keeps the chat's draft: text null for none, replyId -1 for no reply. */
    public final void saveDraft(long chatId, String text, long replyId) {
        DraftMessage draft = new DraftMessage();
        draft.setDraftText(text == null ? "" : text);
        draft.setDraftReference(replyId);
        // Epoch seconds, as the server's times are.
        draft.setDraftTime(System.currentTimeMillis() / 1000L);
        getChatroom(chatId).draftMessage = draft;
    }

    /** Keeps where the chat was left: the message id and its offset; (0, 0) forgets it. */
    public final void saveScrollPosition(long chatId, long messageId, int offset) {
        ChatroomModel chatroom = getChatroom(chatId);
        chatroom.savedScrollId = messageId;
        chatroom.savedScrollOffset = offset;
    }

    /** True when the open chat has a pinned message. */
    public final boolean hasPinnedMessages() {
        return chatroom.pinnedMessageId > 0L;
    }

    /** The message the chat screen is to show once loaded (ChatMessageManager.startMessageId); 0 for none. */
    public final void setTargetMessageId(long messageId) {
        ChatMessageManager.getInstance(account).startMessageId = messageId > 0 ? messageId : -1L;
    }

    /** The account's notification was taken off (false) by the caller; nothing else waits on it. */
    public final void setPendingNotification(boolean pending) {
    }

    /**
     * The theme changed: chat list texts styled with the old theme's colours are dropped, to be
     * styled again when next shown.
     */
    public final void refreshTheme() {
        for (ChatroomModel chatroom : chatrooms.values()) {
            chatroom.styledText = null;
        }
    }

    /** Display settings of one chat, read by its message cells. */
    public static final class ChatSettings {
        /** Members can't write (a channel); cells show forward buttons and taller footers. */
        public volatile boolean readOnly;
        /** Above 0, cells show the chat's reply text instead of the replied sender's name. */
        public volatile int groupPosition;
        /** Replies to messages older than this id are shown as deleted, not fetched. */
        public volatile long minReplyId;
        public volatile long peerId;
        public volatile boolean showAvatars;
        public volatile boolean secret;

        /**
         * The name a reply shows where the sender's is not shown: the name of the account's open
         * chat, whose settings these are.
         */
        public final String replyText(int account) {
            return ChatController.getInstance(account).chatroom.name;
        }
    }
}
