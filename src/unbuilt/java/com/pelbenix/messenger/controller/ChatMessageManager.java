package com.pelbenix.messenger.controller;

import android.text.TextUtils;
import android.util.Log;

import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ChatListener;
import unnamed.ChatUpdate;
import unnamed.HttpResponse;
import unnamed.SenderModel;
import unnamed.SubMessage;

/**
 * The messages of the chat open in one account, in the order the chat screen shows them (oldest
 * first, by date). The chat screen's adapter positions are indices into {@link #messages}, so the
 * cells read their neighbours through {@link #getMessage(int)}. Messages this account sends wait
 * in {@link #pendingMessages} until the server has taken them.
 */
public final class ChatMessageManager {
    private static final String TAG = "ChatMessageManager";
    private static final ChatMessageManager[] instances = new ChatMessageManager[AccountManager2.MAX_ACCOUNTS];

    // Local ids of unsent messages are negative, so they never clash with server ids; -2 is the
    // id of a blank MessageModel, hence the counter starts below it.
    private static long nextLocalId = -3;

    public final int account;
    /** The open chat's messages; also the lock every reader holds while it walks indices. */
    public final ArrayList<MessageModel> messages = new ArrayList<>();
    /** Messages sent or forwarded from this account that the server has not taken yet. */
    public final ArrayList<MessageModel> pendingMessages = new ArrayList<>();
    /** The chat screen showing these messages; a plain field, so a newer screen replaces it. */
    public ChatListener listener;
    /** Written -1 by the chat screen whenever it opens or closes, so no identifier stays active. */
    public int activeIdentifier = -1;
    /** Ids of the first and last rows the chat screen saw; 0 while no chat is shown. */
    public long firstVisibleId;
    public long lastVisibleId;
    /** Server id the chat was opened at; negative while the screen is not waiting for one. */
    public long startMessageId = -1L;
    /** Highest server id held; the screen pages down only while the last row is below it. */
    public long maxId;
    /** User whose info the screen asks for once the next message arrives; -1 for none. */
    public int pendingUserId = -1;
    /**
     * User whose messages get an avatar only where the next message comes from another user or
     * is of a type without one; 0 (no user has it) while the open chat has none.
     */
    public int serviceUserId;

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private ChatMessageManager(int account) {
        this.account = account;
    }

    public static ChatMessageManager getInstance(int account) {
        synchronized (instances) {
            ChatMessageManager manager = instances[account];
            if (manager == null) {
                manager = new ChatMessageManager(account);
                instances[account] = manager;
            }
            return manager;
        }
    }

    /**
     * The message at an adapter position. Outside the list this is a blank message (id -2, user
     * 0), so a cell comparing itself with a neighbour that does not exist sees "another sender".
     */
    public MessageModel getMessage(int index) {
        synchronized (messages) {
            return index >= 0 && index < messages.size() ? messages.get(index) : new MessageModel();
        }
    }

    /** The open chat's message with this server id, or null when that chat is not open or lacks it. */
    public MessageModel getMessage(long chatId, long serverId) {
        return getMessage(chatId, serverId, 0L);
    }

    /**
     * Like {@link #getMessage(long, long)}, but an unsent message (server id 0) is matched by its
     * local id instead.
     */
    public MessageModel getMessage(long chatId, long serverId, long localId) {
        if (chatId != ChatController.getInstance(account).chatId) {
            return null;
        }
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                MessageModel m = messages.get(i);
                if (serverId > 0 ? m.serverId == serverId : m.id == localId) {
                    return m;
                }
            }
        }
        return null;
    }

    public int getMessageCount() {
        synchronized (messages) {
            return messages.size();
        }
    }

    /** Index of the newest message, -1 for an empty list. */
    public int getLastIndex() {
        return getMessageCount() - 1;
    }

    /** The newest message, or a blank one (id -2) while the list is empty. */
    public MessageModel getLastMessage() {
        return getMessage(getLastIndex());
    }

    /**
     * Adds a message at its place by date; one already held (same server id, or same local id
     * while unsent) is replaced instead, so a sent message that comes back is not shown twice.
     */
    public void addMessage(MessageModel message) {
        boolean added;
        synchronized (messages) {
            int at = indexOf(message);
            added = at < 0;
            if (added) {
                at = messages.size();
                while (at > 0 && messages.get(at - 1).date > message.date) {
                    at--;
                }
                messages.add(at, message);
            } else {
                messages.set(at, message);
            }
            if (message.serverId > maxId) {
                maxId = message.serverId;
            }
        }
        for (Listener l : listeners) {
            if (added) {
                l.onMessageAdded(message);
            } else {
                l.onMessageUpdated(message);
            }
        }
    }

    /** Replaces the held copy of a message that changed (a poll vote, a new state); notify tells the listeners. */
    public void updateMessage(MessageModel message, boolean notify) {
        synchronized (messages) {
            int at = indexOf(message);
            if (at < 0) {
                return;
            }
            messages.set(at, message);
        }
        if (notify) {
            for (Listener l : listeners) {
                l.onMessageUpdated(message);
            }
        }
    }

    /**
     * Works out the size a media message is shown at, once for each orientation: as wide as a
     * share of the screen allows, with the picture's own proportions when its data gives width
     * and height (a square otherwise). Round videos and stickers have fixed square sizes.
     */
    public void prepareMessage(MessageModel message) {
        if (message.portraitSize > 0 && message.landscapeSize > 0) {
            return;
        }
        int shortSide = Math.min(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y);
        int longSide = Math.max(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y);
        if (shortSide <= 0) {
            shortSide = AndroidUtilities.dp(320);
            longSide = AndroidUtilities.dp(560);
        }
        if (message.isRoundVideo() || "msgSticker".equalsIgnoreCase(message.msgType)) {
            int side = AndroidUtilities.dp(message.isRoundVideo() ? 200 : 150);
            message.portraitSize = side;
            message.portraitCount = side;
            message.landscapeSize = side;
            message.landscapeCount = side;
            return;
        }
        float ratio = 1f;
        try {
            org.json.JSONObject data = new org.json.JSONObject(message.msgData);
            int width = data.optInt("width");
            int height = data.optInt("height");
            if (width > 0 && height > 0) {
                // Very tall or very wide pictures are cropped to at most 2:1 either way.
                ratio = Math.max(0.5f, Math.min(2f, (float) height / width));
            }
        } catch (Exception ignored) {
            // Data that is no JSON keeps the square.
        }
        int portrait = Math.round(shortSide * 0.7f);
        int landscape = Math.round(longSide * 0.4f);
        message.portraitSize = portrait;
        message.portraitCount = Math.round(portrait * ratio);
        message.landscapeSize = landscape;
        message.landscapeCount = Math.round(landscape * ratio);
    }

    /**
     * Fills who a forwarded message came from out of its forward data: the original sender's id
     * and, when the data names no one, the name this account knows them by.
     */
    public void updateForwardInfo(MessageModel message) {
        if (TextUtils.isEmpty(message.forwardData)) {
            return;
        }
        try {
            org.json.JSONObject data = new org.json.JSONObject(message.forwardData);
            int userId = data.optInt("userId", data.optInt("id"));
            if (userId != 0) {
                message.forwardUserId = userId;
            }
            String name = data.optString("name");
            message.forwardName = !TextUtils.isEmpty(name) ? name
                    : ContactController.getInstance(account).getDisplayName(message.forwardUserId);
        } catch (org.json.JSONException e) {
            Log.w(TAG, "forward data is no JSON: " + message.forwardData);
        }
    }

    /** Forgets the local file of a message whose download is gone, so its cell shows the thumbnail. */
    public void clearMedia(long id) {
        synchronized (messages) {
            for (MessageModel m : messages) {
                if (m.id == id) {
                    m.uri = null;
                }
            }
        }
    }

    /**
     * Empties the list when the chat closes or is reloaded. Pending messages stay: they still
     * have to reach the server, and the screen tests them after clearing.
     */
    public void clear() {
        synchronized (messages) {
            messages.clear();
            maxId = 0L;
            startMessageId = -1L;
        }
    }

    public void addListener(Listener l) {
        listeners.addIfAbsent(l);
    }

    /** The newest message that carries a reply keyboard, or a blank message when none does. */
    public void findKeyboardMessage(MessageCallback callback) {
        MessageModel found = null;
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0 && found == null; i--) {
                if (!TextUtils.isEmpty(messages.get(i).replyKeyboard)) {
                    found = messages.get(i);
                }
            }
        }
        callback.onLoaded(found != null ? found : new MessageModel());
    }

    /**
     * Looks up one message of a chat. With reportCached the copy held here (null when there is
     * none) goes to onCached first; a held copy is then also the loaded one, as it came from the
     * server or was sent from here.
     */
    public void loadMessage(long chatId, long serverId, boolean reportCached, MessageCallback callback) {
        MessageModel held = getMessage(chatId, serverId);
        if (reportCached) {
            callback.onCached(held);
        }
        if (held != null) {
            callback.onLoaded(held);
        }
    }

    /** Hands the newest message over, when the list has one. */
    public void loadLastMessage(MessageListener callback) {
        int last = getLastIndex();
        if (last >= 0) {
            callback.onMessageReady(getMessage(last));
        }
    }

    /**
     * Builds an outgoing message and queues it. It shows at once when its chat is the open one;
     * it stays in pendingMessages until the server has taken it.
     *
     * @param localId     the local id of a message sent again; null gives a new one
     * @param msgType     e.g. "msgText", "msgVoice", "msgVideo"
     * @param msgData     the text, or for media the duration
     * @param mediaUri    local file of a media message, or null
     * @param linkPreview the link preview shown with the text, or null
     * @param message     the model to fill (it may carry e.g. roundVideo already)
     * @param replyId     server id of the message answered, 0 for none
     * @param caption     text under a media message
     * @param secret      whether the message is a secret one
     * @param selectedLink the link whose preview was chosen, or null/empty
     */
    public void sendMessage(Long localId, long chatId, String msgType, String msgData, String mediaUri,
                            SubMessage linkPreview, MessageModel message, long replyId, String caption,
                            boolean secret, String selectedLink, SendCallback callback) {
        message.id = localId != null ? localId : newLocalId();
        message.to = chatId;
        message.setMsgType(msgType);
        message.setMsgData(msgData);
        message.uri = mediaUri;
        message.replyId = replyId;
        if (replyId > 0) {
            message.replyModel = getMessage(chatId, replyId);
        }
        if (!TextUtils.isEmpty(caption)) {
            message.setDescription(caption);
        }
        message.isSecret = secret;
        message.selectedOpengraph = TextUtils.isEmpty(selectedLink) ? null : selectedLink;
        queue(chatId, message, callback);
    }

    /**
     * Forwards copies of messages to each chat; each copy keeps who wrote the original. A caption
     * goes under every copy.
     */
    public void forwardMessages(List<MessageModel> originals, List<Long> chatIds, String caption, SendCallback callback) {
        for (long chatId : chatIds) {
            for (MessageModel original : originals) {
                MessageModel copy = original.copy();
                copy.id = newLocalId();
                copy.serverId = 0L;
                copy.to = chatId;
                copy.forwardUserId = original.forwardUserId != 0 ? original.forwardUserId : original.from.userId;
                if (!TextUtils.isEmpty(caption)) {
                    copy.setDescription(caption);
                }
                queue(chatId, copy, callback);
            }
        }
    }

    private void queue(long chatId, MessageModel message, SendCallback callback) {
        message.currentAccount = account;
        message.date = System.currentTimeMillis();
        // A copy shares its original's sender object, so the sender is replaced, not edited.
        message.from = new SenderModel();
        message.from.userId = AccountManager2.getInstance(account).getUserId();
        synchronized (pendingMessages) {
            pendingMessages.add(message);
        }
        if (chatId == ChatController.getInstance(account).chatId) {
            addMessage(message);
        }
        if (callback != null) {
            callback.onAdded(message, true);
        }
    }

    private static synchronized long newLocalId() {
        return nextLocalId--;
    }

    // Caller holds the lock on messages.
    private int indexOf(MessageModel message) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            MessageModel m = messages.get(i);
            if (m == message || (message.serverId > 0 ? m.serverId == message.serverId : m.id == message.id)) {
                return i;
            }
        }
        return -1;
    }

    /** Rows scrolled in when the screen pages through the history. */
    public enum MessageDirection {
        GoUp,
        GoDown
    }

    /** Told when a message joins the open chat or a held one changes. */
    public interface Listener {
        void onMessageAdded(MessageModel message);

        void onMessageUpdated(MessageModel message);

        /** A change of the chat itself; listeners that only follow messages keep this. */
        default void onChatUpdate(ChatUpdate update) {
        }
    }

    /** Result of looking up one message: the copy held here, and the loaded one. */
    public interface MessageCallback {
        void onLoaded(MessageModel message);

        void onCached(MessageModel message);

        /** A failed request; callers that show nothing for it keep this, which logs it. */
        default void onError(HttpResponse error) {
            Log.w(TAG, "message lookup failed: " + (error == null ? "no reply" : error.code + " " + error.body));
        }
    }

    /** Result of asking for the chat's newest message. */
    public interface MessageListener {
        void onMessageReady(MessageModel message);

        void onMessageDeleted(MessageModel message);

        default void onError(HttpResponse error) {
            Log.w(TAG, "last message failed: " + (error == null ? "no reply" : error.code + " " + error.body));
        }
    }

    /** Progress of an outgoing message: queued (onAdded), then answered by the server (onUpdated). */
    public interface SendCallback {
        void onAdded(MessageModel message, boolean success);

        void onUpdated(MessageModel message, boolean success);
    }
}
