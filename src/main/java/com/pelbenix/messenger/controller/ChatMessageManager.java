package com.pelbenix.messenger.controller;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.view.DownloadManager;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.messenger.model.MessageToSub;
import com.pelbenix.messenger.mvvm.core.data.api.response.BaseMessageResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.response.MessageSearchResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ChangeType;
import unnamed.ChatListener;
import unnamed.ChatUpdateEvent;
import unnamed.ChatUpdate;
import unnamed.HttpResponse;
import unnamed.IncomingUpdate;
import unnamed.InlineKeyboardEditedEvent;
import unnamed.LikeEvent;
import unnamed.LinkPreviewEvent;
import unnamed.MessageDeletedEvent;
import unnamed.MessageEditEvent;
import unnamed.MessageReadEvent;
import unnamed.MessageStateEvent;
import unnamed.MessagesReadEvent;
import unnamed.NewMessageEvent;
import unnamed.PollUpdateEvent;
import unnamed.ReactionCountEvent;
import unnamed.ReplyUpdateEvent;
import unnamed.SenderModel;
import unnamed.SubMessage;
import unnamed.TaskDispatcher;
import unnamed.TypingEvent;
import unnamed.UnreadIncrementEvent;
import unnamed.UploadEvent;

/**
 * The messages of the chat open in one account, in the order the chat screen shows them (oldest
 * first, by date). The chat screen's adapter positions are indices into {@link #messages}, so the
 * cells read their neighbours through {@link #getMessage(int)}. Messages this account sends wait
 * in {@link #pendingMessages} until the server has taken them (MessageApi); what changes on the
 * server reaches it from the account's event stream (onServerEvent).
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
    /**
     * Told of the messages added and changed (addListener); a plain field, so a newer chat screen
     * replaces it, and the screen drops it when it closes.
     */
    public volatile Listener uploadListener;
    /**
     * The chat whose messages the chat screen's loading tasks fetch; the screen sets it from the
     * open chat before it queues them.
     */
    public volatile long chatId;
    /** The app's foreground state (SmsApp.appState) as the chat screen last handed it over. */
    public volatile int appState;
    /** Where the reader of the open chat stands as messages arrive; see applyUpdate. */
    public volatile IncomingUpdate incomingUpdate = IncomingUpdate.UNKNOWN;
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

    // Per chat: how many messages were read since its read mark last went out (ChatController.markAsRead).
    private final Map<Long, Integer> readCounts = new ConcurrentHashMap<>();
    // Per chat: the newest of this account's messages that reached another member, and that
    // another member read, as the event stream told them (before the send's own answer, or while
    // the chat was closed).
    private final Map<Long, Long> deliveredUpTo = new ConcurrentHashMap<>();
    private final Map<Long, Long> seenUpTo = new ConcurrentHashMap<>();
    // Local ids of unsent messages deleted while their send was on its way, with the delete's scope (both).
    private final Map<Long, Boolean> deletedUnsent = new ConcurrentHashMap<>();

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
     * How many of the open chat's messages lie after fromId up to toId (server ids); 0 for a chat
     * that is not open.
     */
    public int countMessagesBetween(long chatId, long toId, long fromId) {
        if (chatId != ChatController.getInstance(account).chatId) {
            return 0;
        }
        int count = 0;
        synchronized (messages) {
            for (MessageModel m : messages) {
                if (m.serverId > fromId && m.serverId <= toId) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Adds a message at its place by date; one already held (same server id, or same local id
     * while unsent) is replaced instead, so a sent message that comes back is not shown twice.
     */
    public void addMessage(MessageModel message) {
        boolean added;
        int at;
        // Its cell sizes its views (the sender's name among them) by the message's size.
        prepareMessage(message);
        synchronized (messages) {
            at = indexOf(message);
            added = at < 0;
            if (added) {
                at = messages.size();
                while (at > 0 && messages.get(at - 1).date > message.date) {
                    at--;
                }
                messages.add(at, message);
                placed(at);
            } else {
                messages.set(at, message);
            }
            if (message.serverId > maxId) {
                maxId = message.serverId;
            }
        }
        // The screen's adapter reads this list, so it is told of the row at once, on its thread.
        ChatListener screen = listener;
        if (screen != null) {
            int position = at;
            ChangeType change = added ? ChangeType.INSERT : ChangeType.CHANGE;
            TaskDispatcher.main.post(() -> screen.onDataChanged(change, position, position, false));
        }
        Listener l = uploadListener;
        if (l != null) {
            if (added) {
                l.onMessageAdded(message);
            } else {
                l.onMessageUpdated(message);
            }
        }
    }

    /**
     * Replaces the held copy of a message that changed (a poll vote, a new state); notify tells the
     * listener, and the chat store takes it when it is the chat's last message.
     */
    public void updateMessage(MessageModel message, boolean notify) {
        synchronized (messages) {
            int at = indexOf(message);
            if (at < 0) {
                return;
            }
            messages.set(at, message);
        }
        if (notify) {
            Listener l = uploadListener;
            if (l != null) {
                l.onMessageUpdated(message);
            }
            refreshChatPreview(message);
        }
    }

    /** Redraws the held message with this id, as updateMessage does for a changed one. */
    public void refreshMessage(long id) {
        MessageModel held = null;
        synchronized (messages) {
            for (MessageModel m : messages) {
                if (m.id == id) held = m;
            }
        }
        if (held != null) updateMessage(held, true);
    }

    /**
     * Edits a message this account sent (the caller changes its data, e.g. a text's new text or a
     * live stream marked finished): caption is its caption; the chosen link preview is set, the held copy redrawn, and the edit goes to
     * the server, whose answer reaches the callback (when given). An edit keeps the message's
     * kind, so secret changes nothing.
     */
    public void editMessage(MessageModel message, HttpRequester.RequestCallback callback, String caption,
                            String selectedLink, boolean secret) {
        message.setDescription(caption);
        message.selectedOpengraph = TextUtils.isEmpty(selectedLink) ? null : selectedLink;
        updateMessage(message, true);
        MessageApi.edit(account, message, (reply, code) -> {
            if (reply != null) {
                message.edit = System.currentTimeMillis();
                SmsApp.postEvent(account, new MessageEditEvent(message.to, message.serverId));
                refreshChatPreview(message);
            }
            if (callback != null) {
                if (reply != null) {
                    callback.onSuccess(new HttpResponse(code, ""));
                } else {
                    callback.onFailure(new HttpResponse(code, ""));
                }
            }
        });
    }

    /**
     * Deletes a message of the open chat: it leaves the send queue and, once the server has it,
     * goes from the server for this account, or for every member (both).
     */
    public void deleteMessage(MessageModel message, boolean both) {
        synchronized (pendingMessages) {
            pendingMessages.remove(message);
        }
        if (message.serverId > 0) {
            MessageApi.delete(account, message.topic, Collections.singletonList(message.serverId), both, (reply, code) -> {
                if (code < 200 || code > 299) {
                    Log.w(TAG, "delete of " + message.serverId + " not taken: " + code);
                }
            });
        } else {
            // Not on the server yet: its send is dropped when it ends (sent); the caller takes it off the list.
            deletedUnsent.put(message.id, both);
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
     * Fetches a message's attachment without a tap (the auto-download settings allowed it), into
     * the file its cell looks for, as the download button does.
     */
    public void autoDownload(MessageModel message) {
        if (TextUtils.isEmpty(message.uRL)) {
            return;
        }
        DownloadManager.Builder builder = new DownloadManager.Builder(-1, message.uRL,
                Uri.fromFile(CellViews.downloadTarget(message)).toString());
        builder.setDataTag(message.to, message.serverId, message.id);
        message.setDownloadId(DownloadManager.Companion.getInstance().enqueue(builder));
    }

    /**
     * Empties the list when the chat closes or is reloaded. Pending messages stay: they still
     * have to reach the server, and the screen tests them after clearing.
     */
    public void clear() {
        synchronized (messages) {
            messages.clear();
            maxId = 0L;
            serviceUserId = 0;
            startMessageId = -1L;
        }
    }

    public void addListener(Listener l) {
        uploadListener = l;
    }

    /**
     * Notes where the reader of the open chat stands: at the end of the list, in the history, or
     * gone (the chat screen closed).
     */
    public void applyUpdate(IncomingUpdate update) {
        incomingUpdate = update;
    }

    /**
     * Loads the open chat's newest messages from the server into the held ones, then hands the
     * held messages to the listener on the main thread, oldest first: all of them for a limit
     * below 1, else the newest limit. Without an answer the held messages go alone.
     */
    public void loadMessages(int limit, LoadListener listener) {
        long chatId = ChatController.getInstance(account).chatId;
        Runnable hand = () -> {
            List<MessageModel> loaded;
            synchronized (messages) {
                int from = limit < 1 ? 0 : Math.max(0, messages.size() - limit);
                loaded = new ArrayList<>(messages.subList(from, messages.size()));
            }
            listener.onLoaded(loaded);
        };
        if (chatId <= 0) {
            TaskDispatcher.main.post(hand);
            return;
        }
        MessageApi.list(account, chatId, null, false, (page, code) -> {
            hold(chatId, page);
            hand.run();
        });
    }

    /**
     * Pages the open chat from a server id: GoUp hands over the messages at or before it, GoDown
     * those after it, oldest first, through the handler, as the server has them (they join the
     * held ones). Offline, or without an answer, the held messages of that range go; an empty page
     * tells the screen it reached the end. reportCached changes nothing.
     */
    public void loadMessagesFrom(long chatId, MessageDirection direction, long fromId, boolean offline,
                                 Handler handler, boolean reportCached, LoadListener listener) {
        Runnable hand = () -> {
            List<MessageModel> page = new ArrayList<>();
            if (chatId == ChatController.getInstance(account).chatId) {
                synchronized (messages) {
                    for (MessageModel m : messages) {
                        if (m.serverId > 0 && (direction == MessageDirection.GoUp ? m.serverId <= fromId : m.serverId > fromId)) {
                            page.add(m);
                        }
                    }
                }
            }
            (handler != null ? handler : TaskDispatcher.main).post(() -> listener.onLoaded(page));
        };
        if (offline || chatId <= 0) {
            hand.run();
            return;
        }
        MessageApi.list(account, chatId, fromId, direction == MessageDirection.GoDown, (page, code) -> {
            // Nothing at or before fromId: the chat's history starts after it.
            if (page != null && page.isEmpty() && direction == MessageDirection.GoUp) {
                ChatController.getInstance(account).getChatroom(chatId).firstMessageId = fromId;
            }
            hold(chatId, page);
            hand.run();
        });
    }

    /** Puts server messages of the chat among the held ones, when it is still the open chat. */
    private void hold(long chatId, List<BaseMessageResponse<String>> page) {
        if (page == null || chatId != ChatController.getInstance(account).chatId) {
            return;
        }
        int me = AccountManager2.getInstance(account).getUserId();
        synchronized (messages) {
            for (BaseMessageResponse<String> item : page) {
                MessageModel message = MessageApi.toMessage(account, item);
                if (message.from.userId == me) {
                    message.setState(markedState(message));
                }
                if (!insert(message)) {
                    liked(chatId, messages.get(indexOf(message)), message);
                }
            }
        }
    }

    /**
     * A held message (such as the chat list's last message, held before the history came) takes
     * the server's likes, the account's own among them, and its cell redraws them (onLikes for the count).
     */
    private void liked(long chatId, MessageModel held, MessageModel server) {
        if (held.like != server.like || held.likeCount != server.likeCount) {
            held.like = server.like;
            SmsApp.postEvent(account, new LikeEvent(chatId, server.serverId, server.like == 1));
            onLikes(chatId, server.serverId, server.likeCount);
        }
    }

    /**
     * Puts a server message at its place by date, telling no one; false when it is held already.
     * Caller holds the lock on messages.
     */
    private boolean insert(MessageModel message) {
        // In a service chat, what comes from another user comes from its service.
        if (ChatController.getInstance(account).chatroom.isService && message.from.userId != AccountManager2.getInstance(account).getUserId()) {
            serviceUserId = message.from.userId;
        }
        if (indexOf(message) >= 0) {
            return false;
        }
        prepareMessage(message);
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).date > message.date) {
            at--;
        }
        messages.add(at, message);
        placed(at);
        if (message.serverId > maxId) {
            maxId = message.serverId;
        }
        return true;
    }

    /**
     * The message put at a place of the list, and the one after it, have a new message before
     * them: their cells work out their date dividers again (BaseCell keeps them in sameDay).
     * Caller holds the lock on messages.
     */
    private void placed(int at) {
        messages.get(at).sameDay = null;
        if (at + 1 < messages.size()) {
            messages.get(at + 1).sameDay = null;
        }
    }

    /** Hands the open chat's messages after its read mark to the listener on the main thread. */
    public void loadUnread(LoadListener listener) {
        long lastReadId = ChatController.getInstance(account).chatroom.lastReadId;
        List<MessageModel> unread = new ArrayList<>();
        synchronized (messages) {
            for (MessageModel m : messages) {
                if (m.serverId > lastReadId) {
                    unread.add(m);
                }
            }
        }
        TaskDispatcher.main.post(() -> listener.onLoaded(unread));
    }

    /**
     * Searches the texts and captions of the chat query.get("groupID") on the server for
     * query.get("text"), ignoring case; with a "fromDate" (a server id) only messages before it,
     * so a search goes on from its last hit. The hits reach the listener on the main thread,
     * newest first. Without the server's answer the held messages are searched. searchAccount is
     * the screen's account, whose manager this is.
     */
    public void search(int searchAccount, Map<String, Object> query, SearchListener listener) {
        MessageApi.search(searchAccount, query, (found, code) -> {
            if (found == null) {
                searchHeld(searchAccount, query, listener);
                return;
            }
            List<MessageModel> hits = new ArrayList<>();
            for (MessageSearchResponse hit : found) {
                hits.add(MessageApi.toMessage(hit));
            }
            listener.onSearchResult(hits);
        });
    }

    private void searchHeld(int searchAccount, Map<String, Object> query, SearchListener listener) {
        Object text = query.get("text");
        Object chat = query.get("groupID");
        Object from = query.get("fromDate");
        String needle = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
        long chatId = chat instanceof Number ? ((Number) chat).longValue() : 0L;
        long before = from instanceof Number ? ((Number) from).longValue() : Long.MAX_VALUE;
        List<MessageModel> hits = new ArrayList<>();
        if (!needle.isEmpty() && chatId == ChatController.getInstance(searchAccount).chatId) {
            synchronized (messages) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    MessageModel m = messages.get(i);
                    String body = m.getPreviewText();
                    if (m.serverId < before && body != null && body.toLowerCase(Locale.ROOT).contains(needle)) {
                        hits.add(m);
                    }
                }
            }
        }
        TaskDispatcher.main.post(() -> listener.onSearchResult(hits));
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
     * Looks up one message of a chat. With reportCached the copy held here goes to onCached first;
     * a held copy is then also the loaded one, as it came from the server or was sent from here.
     * One not held yet (a reply can show before the page holding the message it answers) is asked
     * of the server, and goes the same way (null to onCached when the chat has it no more).
     */
    public void loadMessage(long chatId, long serverId, boolean reportCached, MessageCallback callback) {
        MessageModel held = getMessage(chatId, serverId);
        if (held == null && chatId > 0) {
            MessageApi.list(account, chatId, serverId, false, (page, code) -> {
                if (page == null) {
                    callback.onError(null);
                    return;
                }
                MessageModel found = null;
                for (BaseMessageResponse<String> item : page) {
                    if (Long.valueOf(serverId).equals(item.getServerMessageId())) {
                        found = MessageApi.toMessage(account, item);
                    }
                }
                if (reportCached) {
                    callback.onCached(found);
                }
                if (found != null) {
                    callback.onLoaded(found);
                }
            });
            return;
        }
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
     * Builds an outgoing message and queues it: it shows at once in the open chat and stays in
     * pendingMessages until the server has it. localId is a resent message's id (null: a new one),
     * msgData the text (a media message's duration), replyId the answered message's server id.
     */
    public void sendMessage(Long localId, long chatId, String msgType, String msgData, String mediaUri,
                            SubMessage linkPreview, MessageModel message, long replyId, String caption,
                            boolean secret, String selectedLink, SendCallback callback) {
        message.id = localId != null ? localId : newLocalId();
        message.to = chatId;
        // Type 1, the account's own message: the open chat's screen brings its list to the end for it.
        message.type = 1;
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
     * The same, for a message whose data is a JSON object (data; null keeps msgData) and that
     * mentions the users in mention.
     */
    public void sendMessage(long chatId, long replyId, Long localId, SendCallback callback, MessageModel message,
                            String mediaUri, SubMessage linkPreview, String msgType, String msgData, JSONArray mention,
                            String caption, String selectedLink, JSONObject data, boolean secret) {
        message.mention = mention;
        sendMessage(localId, chatId, msgType, data != null ? data.toString() : msgData, mediaUri, linkPreview, message,
                replyId, caption, secret, selectedLink, callback);
    }

    /**
     * Sends a picked file (a File, a content or file Uri, or a path) to the chat. Its message type
     * follows its MIME type: a GIF, an image, a video, audio, else a file; an attachmentType other
     * than 0 sends it as a file. A video's or audio's length in seconds is its msgData; it is read
     * from the file when durationMs is 0.
     */
    public void sendFile(long chatId, Object item, String path, long durationMs, long replyId, int attachmentType, String caption) {
        if (TextUtils.isEmpty(path)) {
            path = item instanceof File ? ((File) item).getAbsolutePath() : item != null ? item.toString() : null;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String mime = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        String msgType;
        if (attachmentType != 0) {
            msgType = "msgFile";
        } else if ("image/gif".equals(mime)) {
            msgType = "msgGif";
        } else if (mime != null && mime.startsWith("image/")) {
            msgType = "msgImage";
        } else if (mime != null && mime.startsWith("video/")) {
            msgType = "msgVideo";
        } else if (mime != null && mime.startsWith("audio/")) {
            msgType = "msgAudio";
        } else {
            msgType = "msgFile";
        }
        String msgData = "";
        if ("msgVideo".equals(msgType) || "msgAudio".equals(msgType)) {
            if (durationMs <= 0) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    durationMs = value != null ? Long.parseLong(value) : 0L;
                } catch (Exception e) {
                    // A file the retriever cannot read goes out without a length.
                    durationMs = 0L;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
            msgData = String.valueOf(durationMs / 1000);
        }
        sendMessage(null, chatId, msgType, msgData, path, null, new MessageModel(), replyId, caption, false, null, null);
    }

    /**
     * Forwards copies of messages to each chat; each copy keeps who wrote the original. A caption
     * goes under every copy. A message the server has is copied there; another is sent anew.
     */
    public void forwardMessages(List<MessageModel> originals, List<Long> chatIds, String caption, SendCallback callback) {
        for (long chatId : chatIds) {
            for (MessageModel original : originals) {
                MessageModel copy = original.copy();
                copy.id = newLocalId();
                copy.serverId = 0L;
                copy.to = chatId;
                // The server copies its own message; the local copy stands in until it answers.
                copy.referenceServerId = original.serverId;
                copy.referenceChatroomId = original.to;
                copy.forwardUserId = original.forwardUserId != 0 ? original.forwardUserId : original.from.userId;
                if (!TextUtils.isEmpty(caption)) {
                    copy.setDescription(caption);
                }
                queue(chatId, copy, callback);
            }
        }
    }

    /**
     * Saves a copy of the message in the account's cloud, its chat with itself (made on first
     * use), under the given sender name; a caption goes under the copy. The listener hears of the
     * copy once it is queued.
     */
    public void saveToCloud(String caption, String name, MessageModel message, SaveListener listener) {
        int userId = AccountManager2.getInstance(account).getUserId();
        ChatController chats = ChatController.getInstance(account);
        ChatroomModel cloud = chats.getChatroomByIdentifier(userId);
        if (cloud.id == 0) {
            cloud = chats.createChatroom(userId, userId);
        }
        forwardMessages(Collections.singletonList(message), Collections.singletonList(cloud.id), caption, new SendCallback() {
            @Override
            public void onAdded(MessageModel copy, boolean success) {
                if (!success) {
                    listener.onFailed(message, true);
                    return;
                }
                if (!TextUtils.isEmpty(name)) {
                    copy.forwardName = name;
                }
                listener.onSaved(copy, false);
            }

            @Override
            public void onUpdated(MessageModel copy, boolean success) {
                // The server turned the queued copy down.
                if (!success) {
                    listener.onFailed(copy, false);
                }
            }
        });
    }

    /**
     * This account's action in a chat ("typing", "recordingVoice"...), shown to the chat's other
     * members while it lasts.
     */
    public void sendAction(ChatroomModel chat, String action) {
        if (chat.id > 0) {
            MessageApi.action(account, chat.id, action);
        }
    }

    /** The account types in the open chat. */
    public void sendTyping() {
        sendAction(ChatController.getInstance(account).chatroom, "typing");
    }

    /**
     * Reports the chat read up to the message, count messages more than before: the counts add up
     * per chat until the chat's read mark goes to the server with them (ChatController.markAsRead).
     */
    public void updateReadCount(long chatId, long messageId, int count) {
        readCounts.merge(chatId, count, Integer::sum);
    }

    /** The messages counted read in the chat since the last call, or null for none. */
    public Integer takeReadCount(long chatId) {
        return readCounts.remove(chatId);
    }

    /**
     * The messages the chat screen shows (their server ids and whether they were viewed), whose
     * changes it wants to hear of: the server tells this account's stream of them.
     */
    public void subscribe(long chatId, List<MessageToSub> visible) {
        List<Long> ids = new ArrayList<>();
        for (MessageToSub message : visible) {
            if (message.getServerId() > 0) {
                ids.add(message.getServerId());
            }
        }
        if (chatId > 0 && !ids.isEmpty()) {
            MessageApi.subscribe(account, chatId, ids);
        }
    }

    /** The token that requests about the chat go with: the session of the account the chat is in. */
    public String getAuthToken(ChatroomModel chat) {
        return AccountManager2.getInstance(account).getToken();
    }

    /** Sends a message that failed again, as it was. */
    public void resend(MessageModel message) {
        message.setState(0);
        queue(message.to, message, null);
    }

    private void queue(long chatId, MessageModel message, SendCallback callback) {
        message.currentAccount = account;
        message.date = System.currentTimeMillis();
        // A copy shares its original's sender object, so the sender is replaced, not edited.
        message.from = new SenderModel();
        message.from.userId = AccountManager2.getInstance(account).getUserId();
        synchronized (pendingMessages) {
            // A message sent again is queued once.
            pendingMessages.remove(message);
            pendingMessages.add(message);
        }
        if (chatId == ChatController.getInstance(account).chatId) {
            addMessage(message);
        }
        if (callback != null) {
            callback.onAdded(message, true);
        }
        MessageApi.Reply<BaseMessageResponse<String>> sent = (reply, code) -> sent(message, reply, callback);
        if (message.referenceServerId > 0) {
            MessageApi.forward(account, chatId, message.referenceChatroomId, message.referenceServerId, sent);
        } else if (!TextUtils.isEmpty(message.uri)) {
            // A file of this device goes up first; the message carries what the upload returned.
            // Its cell, matched by the upload's id (the local id), shows the progress and the end.
            String uploadId = String.valueOf(message.id);
            message.setDownloadId((int) message.id);
            message.isUploading = true;
            MessageApi.upload(account, message, percent -> SmsApp.postEvent(account, new UploadEvent(0, uploadId, percent)), (file, code) -> {
                message.isUploading = false;
                SmsApp.postEvent(account, new UploadEvent(file == null ? 1 : 2, uploadId, 100f));
                if (file == null || deletedUnsent.containsKey(message.id)) {
                    sent(message, null, callback);
                } else {
                    MessageApi.send(account, message, file, sent);
                }
            });
        } else {
            MessageApi.send(account, message, null, sent);
        }
    }

    /**
     * The server's answer to a send: the message takes its server id, time and file address and
     * shows sent (or delivered, when the stream said so first), and becomes its chat's last
     * message; without an answer it shows failed, waiting in pendingMessages to be sent again.
     */
    private void sent(MessageModel message, BaseMessageResponse<String> reply, SendCallback callback) {
        Boolean deletedBoth = deletedUnsent.remove(message.id);
        if (deletedBoth != null) {
            // Deleted while on its way: what the server took is deleted there as well.
            if (reply != null && reply.getServerMessageId() != null) {
                MessageApi.delete(account, reply.getTopic(), Collections.singletonList(reply.getServerMessageId()), deletedBoth,
                        (deleteReply, deleteCode) -> { });
            }
            return;
        }
        if (reply == null) {
            message.setState(-1);
        } else {
            synchronized (pendingMessages) {
                pendingMessages.remove(message);
            }
            MessageModel stored = MessageApi.toMessage(account, reply);
            if (message.to < 0 && stored.to > 0) {
                ChatController.getInstance(account).onChatCreated(message.to, stored.to);
                message.to = stored.to;
            }
            message.serverId = stored.serverId;
            message.uniqueMessageId = stored.uniqueMessageId;
            message.date = stored.date;
            // A forward names whom it came from, as the server's copy tells.
            if (!TextUtils.isEmpty(stored.forwardData)) {
                message.forwardData = stored.forwardData;
                updateForwardInfo(message);
            }
            if (!TextUtils.isEmpty(stored.uRL)) {
                message.uRL = stored.uRL;
                message.fileModel = stored.fileModel;
            }
            message.setState(markedState(message));
            refreshChatPreview(message);
            // The sent text's cell shows its page's preview now that the server has the message.
            if (stored.webLinkModel != null) {
                SmsApp.postEvent(account, new LinkPreviewEvent(message.to, message.serverId, stored.webLinkModel));
            }
        }
        if (message.to == ChatController.getInstance(account).chatId) {
            addMessage(message);
        }
        SmsApp.postEvent(account, new MessageStateEvent(message.to, message.id, message.state, message));
        if (reply != null) {
            // The server has it: the chat's rows draw their marks again.
            SmsApp.postEvent(account, new ChatUpdateEvent(message.to, message.serverId));
        }
        if (callback != null) {
            callback.onUpdated(message, reply != null);
        }
    }

    /** What the stream told of this account's message: read (3), delivered (2), else sent (1). */
    private int markedState(MessageModel message) {
        Long seen = seenUpTo.get(message.to);
        Long delivered = deliveredUpTo.get(message.to);
        return seen != null && seen >= message.serverId ? 3 : delivered != null && delivered >= message.serverId ? 2 : 1;
    }

    /** The chat's stored last message becomes this one when it is the newest. */
    private void refreshChatPreview(MessageModel message) {
        ChatController chats = ChatController.getInstance(account);
        ChatroomModel chat = chats.getChatroom(message.to);
        if (message.serverId >= chat.lastMessageId) {
            chat.message = message;
            chat.lastMessage = message.getListText();
            chat.updateLastMessageTime(message.date);
            chats.updateChatroom(chat, message.serverId, true);
        }
    }

    /**
     * An event of the account's stream (ServerEvents), on the main thread: a new message, an edit
     * or a delete reaches the chat store and, for the open chat, the held messages and the screen;
     * deliveries and read marks move this account's messages on; actions show in the chat.
     */
    public void onServerEvent(String event, BaseMessageResponse<String> item) {
        long chatId = item.getChatroomId() != null ? item.getChatroomId() : 0L;
        long serverId = item.getServerMessageId() != null ? item.getServerMessageId() : 0L;
        int userId = item.getSenderUser() != null && item.getSenderUser().getUserId() != null
                ? item.getSenderUser().getUserId() : 0;
        switch (event) {
            case "message":
                receive(item);
                break;
            case "edit":
                edited(MessageApi.toMessage(account, item));
                break;
            case "delete":
                deleted(chatId, serverId, userId);
                break;
            case "deliver":
                moveOn(chatId, serverId, 2);
                break;
            case "seen":
                if (userId != AccountManager2.getInstance(account).getUserId()) {
                    moveOn(chatId, serverId, 3);
                }
                break;
            case "action":
                SmsApp.postEvent(account, new TypingEvent(chatId, userId, item.getType()));
                break;
        }
    }

    private void receive(BaseMessageResponse<String> item) {
        MessageModel message = MessageApi.toMessage(account, item);
        int me = AccountManager2.getInstance(account).getUserId();
        boolean mine = message.from.userId == me;
        ChatController chats = ChatController.getInstance(account);
        ChatroomModel chat = chats.getChatroom(message.to);
        // A chat the store has not loaded (a new private chat, a group the account was put in) is fetched.
        if (chat.lastUpdateNanos == 0) {
            chats.refreshChatroom(message.to);
        }
        // A private chat the store did not know yet: its peer is the sender.
        if (chat.peerId == 0 && !chat.isGroup && !mine && item.getReceiverId() != null && item.getReceiverId() == me) {
            chat.peerId = message.from.userId;
            if (TextUtils.isEmpty(chat.name) && item.getSenderUser() != null) {
                chat.name = item.getSenderUser().getName();
            }
        }
        // The account's user among the message's mentions marks the chat for it.
        chat.mention.appendMention(account, message.mention, me, message.serverId, message.date);
        if (message.to == chats.chatId) {
            synchronized (messages) {
                if (!insert(message)) {
                    return;
                }
            }
            // A sender the account's store doesn't hold is asked for by the screen.
            if (ContactController.getInstance(account).getUser(message.from.userId) == null) {
                pendingUserId = message.from.userId;
            }
            // The screen inserts the new last row and scrolls to it; a reader in front of it has read it.
            SmsApp.postEvent(account, new NewMessageEvent(message));
            if (!mine) {
                SmsApp.postEvent(account, chats.visible ? new MessagesReadEvent() : new UnreadIncrementEvent());
            }
        } else if (!mine) {
            chat.setUnreadCount(chat.unreadCount + 1);
        }
        refreshChatPreview(message);
        Listener l = uploadListener;
        if (l != null) {
            l.onMessageAdded(message);
        }
    }

    private void edited(MessageModel edited) {
        MessageModel held = getMessage(edited.to, edited.serverId);
        MessageModel message = held != null ? held : edited;
        message.setMsgData(edited.msgData);
        message.setDescription(edited.description);
        message.selectedOpengraph = edited.selectedOpengraph;
        message.edit = System.currentTimeMillis();
        if (edited.poll != null) {
            message.poll = edited.poll;
            // Only a held message has a cell of this account: another account in the chat keeps its own vote.
            if (held != null) {
                SmsApp.postEvent(account, new PollUpdateEvent(edited.to, edited.serverId, edited.poll));
            }
        }
        refreshChatPreview(message);
        // A bot's message brings its keyboard as it is now.
        if (edited.hasInlineKeyboard) {
            SmsApp.postEvent(account, new InlineKeyboardEditedEvent(edited.to, edited.serverId, edited.inlineKeyboard));
        }
        SmsApp.postEvent(account, new MessageEditEvent(edited.to, edited.serverId));
        // The open chat's replies to it quote it as it is now.
        if (held != null) {
            synchronized (messages) {
                for (MessageModel reply : messages) {
                    if (reply.replyId == held.serverId) {
                        reply.replyModel = held;
                        SmsApp.postEvent(account, new ReplyUpdateEvent(reply.serverId));
                    }
                }
            }
        }
    }

    /** A message's likes as the server counts them: the held copies take the count, and its cell shows it. */
    public void onLikes(long chatId, long serverId, int likes) {
        MessageModel held = getMessage(chatId, serverId);
        if (held != null) {
            held.likeCount = likes;
        }
        MessageModel last = ChatController.getInstance(account).getChatroom(chatId).message;
        if (last != null && last.serverId == serverId) {
            last.likeCount = likes;
        }
        SmsApp.postEvent(account, new ReactionCountEvent(chatId, serverId, 0, likes));
    }

    private void deleted(long chatId, long serverId, int userId) {
        MessageModel held = getMessage(chatId, serverId);
        if (held != null) {
            int at;
            synchronized (messages) {
                at = indexOf(held);
                if (at >= 0) {
                    messages.remove(at);
                }
            }
            ChatListener screen = listener;
            if (screen != null && at >= 0) {
                screen.onDataChanged(ChangeType.RANGE_REMOVE, 1, at, false);
            }
            SmsApp.postEvent(account, new MessageDeletedEvent(held));
        }
        ChatController chats = ChatController.getInstance(account);
        ChatroomModel chat = chats.getChatroom(chatId);
        // Another's message past the read mark of a chat not open was counted unread.
        if (chatId != chats.chatId && userId != AccountManager2.getInstance(account).getUserId() && serverId > chat.lastReadId) {
            chats.updateUnreadCount(chat, null, -1);
        }
        if (chat.lastMessageId == serverId) {
            // The chat's last message is gone: the one before it shows, when this chat is open.
            MessageModel last = chatId == chats.chatId ? getLastMessage() : new MessageModel(0);
            chat.message = last;
            chat.lastMessage = last.getListText();
            chat.lastMessageId = last.serverId;
            chats.updateChatroom(chat, last.serverId, true);
        }
    }

    /**
     * This account's messages up to the server id are delivered (2) or seen (3): the chat keeps
     * the mark for the rows it loads later, and the open chat's rows redraw theirs.
     */
    private void moveOn(long chatId, long upTo, int state) {
        (state == 2 ? deliveredUpTo : seenUpTo).merge(chatId, upTo, Math::max);
        if (chatId != ChatController.getInstance(account).chatId) {
            return;
        }
        int me = AccountManager2.getInstance(account).getUserId();
        List<MessageModel> changed = new ArrayList<>();
        synchronized (messages) {
            for (MessageModel m : messages) {
                if (m.from.userId == me && m.serverId > 0 && m.serverId <= upTo && m.state < state) {
                    m.setState(state);
                    changed.add(m);
                }
            }
        }
        for (MessageModel m : changed) {
            SmsApp.postEvent(account, new MessageReadEvent(chatId, m.id));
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

    /** Messages loaded for the chat screen, oldest first; an empty list when there are none. */
    public interface LoadListener {
        void onLoaded(List<MessageModel> messages);
    }

    /** The hits of a message search, newest first. */
    public interface SearchListener {
        void onSearchResult(List<MessageModel> messages);
    }

    /**
     * The end of a save to the cloud: the saved copy, or the message that could not be saved;
     * rollback tells whether what was done for it was undone.
     */
    public interface SaveListener {
        void onSaved(MessageModel message, boolean rollback);

        void onFailed(MessageModel message, boolean rollback);
    }

    /** Progress of an outgoing message: queued (onAdded), then answered by the server (onUpdated). */
    public interface SendCallback {
        void onAdded(MessageModel message, boolean success);

        void onUpdated(MessageModel message, boolean success);
    }
}
