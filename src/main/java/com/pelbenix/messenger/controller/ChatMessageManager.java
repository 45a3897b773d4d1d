package com.pelbenix.messenger.controller;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.view.DownloadManager;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.messenger.model.MessageToSub;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ChangeType;
import unnamed.ChatListener;
import unnamed.ChatUpdate;
import unnamed.HttpResponse;
import unnamed.IncomingUpdate;
import unnamed.SenderModel;
import unnamed.SubMessage;
import unnamed.TaskDispatcher;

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
    /** Told of the progress of this account's media uploads; the chat screen drops it when it closes. */
    public Listener uploadListener;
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

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    // The code names no server endpoint for chat actions, read counts or message subscriptions,
    // so what this account last reported of each is kept here, per chat where it is per chat.
    private volatile String chatAction;
    private volatile long chatActionChatId;
    private volatile long chatActionTime;
    // Per chat: the newest message id reported read, and how many messages were read up to it.
    private final Map<Long, long[]> readReports = new ConcurrentHashMap<>();
    // Per chat: the messages the chat screen shows and wants to hear changes of.
    private final Map<Long, List<MessageToSub>> subscriptions = new ConcurrentHashMap<>();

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
        synchronized (messages) {
            at = indexOf(message);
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
        // The screen's adapter reads this list, so it is told of the row at once, on its thread.
        ChatListener screen = listener;
        if (screen != null) {
            int position = at;
            ChangeType change = added ? ChangeType.INSERT : ChangeType.CHANGE;
            TaskDispatcher.main.post(() -> screen.onDataChanged(change, position, position, false));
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
     * Edits a message this account sent (its data is already changed by the caller, e.g. a live
     * stream marked finished): the caption and chosen link preview are set and the held copy is
     * redrawn. The server's edit call is not part of this client's code (no endpoint for it is
     * known), so the edit stays on this device and the callback, which waits for that call's
     * answer, is not called. An edit keeps the message's kind, so secret changes nothing.
     */
    public void editMessage(MessageModel message, HttpRequester.RequestCallback callback, String caption,
                            String selectedLink, boolean secret) {
        message.setDescription(caption);
        message.selectedOpengraph = TextUtils.isEmpty(selectedLink) ? null : selectedLink;
        updateMessage(message, true);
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
            startMessageId = -1L;
        }
    }

    public void addListener(Listener l) {
        listeners.addIfAbsent(l);
    }

    /**
     * Notes where the reader of the open chat stands: at the end of the list, in the history, or
     * gone (the chat screen closed).
     */
    public void applyUpdate(IncomingUpdate update) {
        incomingUpdate = update;
    }

    /**
     * Hands the held messages to the listener on the main thread, oldest first: all of them for a
     * limit below 1, else the newest limit. The messages are held here as they arrive; the code
     * names no server endpoint for a chat's history.
     */
    public void loadMessages(int limit, LoadListener listener) {
        List<MessageModel> loaded;
        synchronized (messages) {
            int from = limit < 1 ? 0 : Math.max(0, messages.size() - limit);
            loaded = new ArrayList<>(messages.subList(from, messages.size()));
        }
        TaskDispatcher.main.post(() -> listener.onLoaded(loaded));
    }

    /**
     * Pages the open chat from a server id: GoUp hands over the held messages at or before it,
     * GoDown those after it, oldest first, through the handler. Nothing is held beyond what the
     * screen already shows, so an empty page tells the screen it reached the end. offline and
     * reportCached are the request's flags; with no server to ask they change nothing.
     */
    public void loadMessagesFrom(long chatId, MessageDirection direction, long fromId, boolean offline,
                                 Handler handler, boolean reportCached, LoadListener listener) {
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
     * Searches the texts and captions of the held messages of the chat query.get("groupID") for
     * query.get("text"), ignoring case; with a "fromDate" (a server id) only messages before it,
     * so a search goes on from its last hit. The hits reach the listener on the main thread,
     * newest first. searchAccount is the screen's account, whose manager this is.
     */
    public void search(int searchAccount, Map<String, Object> query, SearchListener listener) {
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
     * Sends a picked file (a File, a content or file Uri, or a path) to the chat. Its message type
     * follows its MIME type: a GIF, an image, a video, audio, else a file. A video's or audio's
     * length in seconds is its msgData; it is read from the file when durationMs is 0.
     */
    public void sendFile(long chatId, Object item, String path, long durationMs, long replyId, String caption) {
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
        if ("image/gif".equals(mime)) {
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
     * members while it lasts. The code names no server endpoint for actions, so the action is
     * kept here as the account's current one.
     */
    public void sendAction(ChatroomModel chat, String action) {
        chatActionChatId = chat.id;
        chatAction = action;
        chatActionTime = System.currentTimeMillis();
    }

    /** The account types in the open chat. */
    public void sendTyping() {
        sendAction(ChatController.getInstance(account).chatroom, "typing");
    }

    /**
     * Reports the chat read up to the message, count messages more than before. Kept here per
     * chat, adding up, as the code names no server endpoint for read reports.
     */
    public void updateReadCount(long chatId, long messageId, int count) {
        readReports.compute(chatId, (key, report) -> report == null
                ? new long[]{messageId, count}
                : new long[]{Math.max(report[0], messageId), report[1] + count});
    }

    /**
     * The messages the chat screen shows (their server ids and whether they were viewed), whose
     * changes it wants to hear of; each call replaces the chat's list. Kept here, as the code names
     * no server endpoint for subscriptions.
     */
    public void subscribe(long chatId, List<MessageToSub> visible) {
        subscriptions.put(chatId, new ArrayList<>(visible));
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
