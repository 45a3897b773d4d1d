/*
 * Runs one of many small jobs chosen by taskIndex, with its inputs held in firstArg, secondArg and
 * thirdArg as plain Objects. Most indexes cast the three arguments and forward them to a static
 * helper of a camera, media, Firebase or WorkManager library; the rest carry app logic for
 * releasing a legacy camera, loading a chatroom, searching emojis and storing, sending and
 * post-processing chat messages. Each index expects its arguments in a fixed order and type, and a
 * mismatch surfaces as a ClassCastException when run() executes, not at construction.
 */
package unnamed;

import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.text.TextUtils;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProcessor;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraPresenceProvider;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Observer;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.app.SmsApp;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.IImageCapture;
import com.herohan.uvcapp.VideoCapture;
import com.tonyodev.fetch2.Download;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import org.json.JSONArray;

import org.webrtc.EglRenderer;

public final class TaskRunnable implements Runnable {
    public final int taskIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Fixes the task to index 20 and keeps the registry, list and download; the notifier argument
     * is not stored.
     */
    public TaskRunnable(DownloadListenerRegistry registry, List list, DownloadNotifier notifier, Download download) {
        this.taskIndex = 20;
        this.firstArg = registry;
        this.secondArg = list;
        this.thirdArg = download;
    }

    /**
     * General form: the int picks the case in run(), and the three objects must be the types that
     * case casts them to, in that order.
     */
    public TaskRunnable(Object obj, Object obj2, int i, Object obj3) {
        this.taskIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    /**
     * Run for index 28. Holding the controller's messages lock, it stamps the account on the
     * message, applies its id, queues a MessageTask, records mentions for group chats that are not
     * channels, then either appends the message to the in-memory list or reloads the list, bumps
     * the unread count for a qualifying incoming message and finally updates the chat's last
     * message. Any exception is swallowed, so a failure part-way leaves the earlier steps applied.
     */
    private final void processMessage() {
        MessageAction action = (MessageAction) this.firstArg;
        final MessageModel model = (MessageModel) this.secondArg;
        final boolean[] flags = (boolean[]) this.thirdArg;
        // The emptiness check and the append below run under the same lock as any other code
        // synchronizing on this list, so they are not interleaved with it.
        synchronized (((ChatMessageManager) action.controller).messages) {
            try {
                ChatMessageManager controller = (ChatMessageManager) action.controller;
                model.accountId = controller.account;
                controller.applyMessageId(new boolean[0], model.messageId);
                ControllerThreads.globalTaskThread.post(new MessageTask(model, 7));
                if (model.mentions != null && AccountDatabase2.getInstance(((ChatMessageManager) action.controller).account).currentChat.group && !AccountDatabase2.getInstance(((ChatMessageManager) action.controller).account).currentChat.channel) {
                    AccountDatabase2.getInstance(((ChatMessageManager) action.controller).account).currentChat.mentionModel.addMentions(((ChatMessageManager) action.controller).account, model.mentions, UserStore.getInstance(((ChatMessageManager) action.controller).account).getUserId(), model.messageId, AccountDatabase2.getInstance(((ChatMessageManager) action.controller).account).currentChatId);
                }
                // The message is appended directly when there is no open chat (id 0 or below), the
                // list is empty, or the list is positioned at END; in any other position the list
                // is reloaded instead.
                if (AccountDatabase2.getInstance(((ChatMessageManager) action.controller).account).currentChatId <= 0 || ((ChatMessageManager) action.controller).messages.isEmpty() || ((ChatMessageManager) action.controller).getListPosition() == ListPosition.END) {
                    ((ChatMessageManager) action.controller).messages.size();
                    ((ChatMessageManager) action.controller).prepareMessage(model);
                    AndroidUtilities.cacheMessage(((ChatMessageManager) action.controller).account, model);
                    ((ChatMessageManager) action.controller).addMessage(model);
                    ((ChatMessageManager) action.controller).messages.size();
                } else {
                    // The unread increment is sent only for messages from someone other than the
                    // current user.
                    if (model.sender.id != UserStore.getInstance(((ChatMessageManager) action.controller).account).getUserId()) {
                        ChatMessageManager target = (ChatMessageManager) action.controller;
                        int account = target.account;
                        int senderId = model.sender.id;
                        UnreadIncrementEvent accountEvent = new UnreadIncrementEvent();
                        SmsApp.postEvent(account, accountEvent);
                    }
                    ((ChatMessageManager) action.controller).reloadMessages();
                    long lastMessageId = AccountDatabase2.getInstance(((ChatMessageManager) action.controller).account).currentChat.lastMessage.messageId;
                }
                // Unread is counted only for a message from another user with a positive chatId
                // and an empty flags array, and then only when its status is 1 or 3; such a
                // message with status 2 adds nothing.
                if (model.sender.id != UserStore.getInstance(((ChatMessageManager) action.controller).account).getUserId() && flags.length == 0 && model.chatId > 0) {
                    byte status = model.status;
                    if (status == 1 || status == 3) {
                        AccountDatabase2.getInstance(((ChatMessageManager) action.controller).account).getChatroom(model.chatId).addUnread(((ChatMessageManager) action.controller).account, 1);
                    }
                }
                // Runs for every message that gets this far, including the current user's own.
                AccountDatabase2.getInstance(((ChatMessageManager) action.controller).account).updateLastMessage(model.chatId, model, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void run() {
        int i = this.taskIndex;
        // Serves case 24: a message with no media path or URL but with hasMedia set keeps b at 11,
        // the same status a message with a path or URL receives.
        byte b = 11;
        switch (i) {
            // Forwarding cases like this one pass the three arguments, cast in stored order,
            // straight to a static library method and return.
            case 0:
                AudioRendererEventListener.EventDispatcher.i((AudioRendererEventListener.EventDispatcher) this.firstArg, (Format) this.secondArg, (DecoderReuseEvaluation) this.thirdArg);
                return;
            case 1:
                AudioSource.b((AudioSource) this.firstArg, (Executor) this.secondArg, (AudioSource.AudioSourceCallback) this.thirdArg);
                return;
            case 2:
                AudioTrackAudioOutput.a((AudioTrack) this.firstArg, (Handler) this.secondArg, (ListenerSet) this.thirdArg);
                return;
            case 3:
                BasePreloadManager.e((BasePreloadManager) this.firstArg, (MediaItem) this.secondArg, (MediaSource) this.thirdArg);
                return;
            case 4:
                BasePreloadManager.c((BasePreloadManager) this.firstArg, (MediaItem) this.secondArg, (PreloadResult) this.thirdArg);
                return;
            case 5:
                BufferedAudioStream.e((BufferedAudioStream) this.firstArg, (AudioStream.AudioStreamCallback) this.secondArg, (Executor) this.thirdArg);
                return;
            case 6:
                Camera2CameraControlImpl.j((Camera2CameraControlImpl) this.firstArg, (Executor) this.secondArg, (CameraCaptureCallback) this.thirdArg);
                return;
            case 7: {
                // Case 7 releases a legacy camera: stopping the preview, clearing the buffer
                // callback and releasing each sit in their own try, so a failure in one does not
                // skip the next; a null camera makes the case do nothing.
                CameraController cameraController = (CameraController) this.firstArg;
                CameraSession session = (CameraSession) this.secondArg;
                CountDownLatch countDownLatch = (CountDownLatch) this.thirdArg;
                Camera camera = session.info.camera;
                if (camera != null) {
                    try {
                        camera.stopPreview();
                        session.info.camera.setPreviewCallbackWithBuffer(null);
                    } catch (Exception ignored) {
                    }
                    try {
                        session.info.camera.release();
                    } catch (Exception ignored) {
                    }
                    // Clearing the field here means a later run for the same session finds null
                    // and skips the release.
                    session.info.camera = null;
                    // With a latch supplied, an availability callback for the released camera's id
                    // is registered on the system CameraManager and delivered on the global task
                    // thread's handler; both the manager and the callback are stored on the
                    // controller.
                    if (countDownLatch != null) {
                        String valueOf = String.valueOf(session.info.cameraId);
                        cameraController.cameraManager = (CameraManager) SmsApp.appContext.getSystemService("camera");
                        cameraController.availabilityCallback = new CameraAvailabilityCallback(valueOf, countDownLatch);
                        cameraController.cameraManager.registerAvailabilityCallback(cameraController.availabilityCallback, ControllerThreads.globalTaskThread.handler);
                    }
                }
                return;
            }
            case 8:
                CameraHelper.b((CameraHelper) this.firstArg, (IImageCapture.OutputFileOptions) this.secondArg, (IImageCapture.OnImageCaptureCallback) this.thirdArg);
                return;
            case 9:
                CameraHelper.a((CameraHelper) this.firstArg, (VideoCapture.OutputFileOptions) this.secondArg, (VideoCapture.OnVideoCaptureCallback) this.thirdArg);
                return;
            case 10:
                CameraPresenceProvider.c((ArrayList) this.firstArg, (Observer) this.secondArg, (String) this.thirdArg);
                return;
            case 11: {
                ChatController database = (ChatController) this.firstArg;
                Long chatroomId = (Long) this.secondArg;
                ChatroomCallback messageListener = (ChatroomCallback) this.thirdArg;
                ChatroomModel chatroom = database.getChatroom(chatroomId);
                // A chatroom with nonzero lastUpdateNanos goes straight to the listener with
                // false; one still at 0 is passed to loadChatroom with the listener wrapped in a
                // SettingsController.
                if (chatroom.lastUpdateNanos != 0) {
                    messageListener.onChatroomLoaded(chatroom, false);
                    return;
                } else {
                    database.loadChatroom(chatroomId, new SettingsController(messageListener));
                    return;
                }
            }
            case 12:
                ConfigGetParameterHandler.a((BiConsumer) this.firstArg, (String) this.secondArg, (ConfigContainer) this.thirdArg);
                return;
            case 13:
                DefaultSurfaceProcessor.m((DefaultSurfaceProcessor) this.firstArg, (Runnable) this.secondArg, (Runnable) this.thirdArg);
                return;
            case 14:
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) this.firstArg, (DrmSessionEventListener) this.secondArg, (Exception) this.thirdArg);
                return;
            case 15:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) this.firstArg, (DrmSessionEventListener) this.secondArg, (KeyRequestInfo) this.thirdArg);
                return;
            case 16:
                DualSurfaceProcessor.a((DualSurfaceProcessor) this.firstArg, (Runnable) this.secondArg, (Runnable) this.thirdArg);
                return;
            case 17:
                EglRenderer.b((EglRenderer) this.firstArg, (CountDownLatch) this.secondArg, (EglRenderer.FrameListener) this.thirdArg);
                return;
            case 18: {
                // Case 18 matches the query against emoji keywords and posts the resulting list
                // through searchController.handler in a DispatchRunnable. With a null source, or a
                // query shorter than two characters, the result is EMPTY_RESULT.
                EmojiSearchController searchController = (EmojiSearchController) this.firstArg;
                String str = (String) this.secondArg;
                EmojiSearchCallback searchCallback = (EmojiSearchCallback) this.thirdArg;
                List emptyResult = EmojiSearchDefaults.EMPTY_RESULT;
                List list;
                if (searchController.source != null) {
                    LinkedHashMap emojiMap = EmojiRegistry.emojiMap;
                    EmojiRegistry.ensureLoaded();
                    EmojiCategory[] categories = EmojiRegistry.categories;
                    if (str.length() > 1) {
                        // Emojis from all categories are gathered into one list first, so an emoji
                        // object listed in two categories is checked, and can match, twice.
                        ArrayList allEmojis = new ArrayList<>();
                        for (EmojiCategory category : categories) {
                            CollectionUtils.addAll((Iterable) CollectionUtils.toList((Iterable) category.getEmojis()), allEmojis);
                        }
                        ArrayList matches = new ArrayList<>();
                        int size = allEmojis.size();
                        int index = 0;
                        while (index < size) {
                            Object o = allEmojis.get(index);
                            index++;
                            Emoji emoji = (Emoji) o;
                            Iterator iterator = ((Iterable) ((EmojiBase) emoji).keywords).iterator();
                            // Takes the first keyword that contains the query, ignoring case.
                            while (true) {
                                EmojiMatch match;
                                if (iterator.hasNext()) {
                                    String keyword = (String) iterator.next();
                                    int start = StringUtils.indexOf(keyword, str, 0, true, 2);
                                    if (start >= 0) {
                                        // The range spans the matched part of the keyword: for
                                        // keyword "grinning" and query "in", indexOf gives 2 and
                                        // the range is 2 until 4.
                                        match = new EmojiMatch(emoji, keyword, Ranges.until(start, str.length() + start));
                                    } else {
                                        match = null;
                                    }
                                    if (match == null) {
                                        continue;
                                    }
                                } else {
                                    match = null;
                                }
                                if (match != null) {
                                    matches.add(match);
                                }
                                // Breaks after the first match or once the keywords run out, so
                                // each emoji adds at most one match per pass.
                                break;
                            }
                        }
                        // Matches are sorted with one comparator built from MatchComparator 21 and
                        // MatchComparator 22.
                        list = CollectionUtils.sortedWith(matches, ComparatorUtils.compareBy(new MatchComparator(21), new MatchComparator(22)));
                    } else {
                        list = emptyResult;
                    }
                } else {
                    list = null;
                }
                // A null list comes only from a null source and is replaced by EMPTY_RESULT, so
                // the callback receives a non-null list.
                List result = list != null ? list : emptyResult;
                searchController.handler.post(new DispatchRunnable(searchCallback, result, 18));
                return;
            }
            case 19:
                EncoderImpl.p((EncoderImpl) this.firstArg, (ArrayList) this.secondArg, (Runnable) this.thirdArg);
                return;
            case 20: {
                DownloadListenerRegistry registry = (DownloadListenerRegistry) this.firstArg;
                synchronized (registry.listeners) {
                    Iterator iterator = registry.listeners.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                return;
            }
            case 21:
                GaugeManager.a((GaugeManager) this.firstArg, (String) this.secondArg, (ApplicationProcessState) this.thirdArg);
                return;
            case 22:
                ImageCapture.d((ImageCapture) this.firstArg, (Executor) this.secondArg, (ImageCapture.OnImageCapturedCallback) this.thirdArg);
                return;
            case 23:
                InternalImageProcessor.b((InternalImageProcessor) this.firstArg, (ImageProcessor.Request) this.secondArg, (CallbackToFutureAdapter.Completer) this.thirdArg);
                return;
            // Case 24 stores a new message and starts sending it. A live message newer than the
            // chatroom's lastLiveTime advances that time, saves the chatroom on the database
            // thread and posts a LiveMessageEvent; an older or equal time changes nothing.
            case 24: {
                final ChatMessageManager controller = (ChatMessageManager) this.firstArg;
                final MessageModel model = (MessageModel) this.secondArg;
                final boolean[] flags = (boolean[]) this.thirdArg;
                if (model.type.equalsIgnoreCase("msgLive")) {
                    ChatroomModel chatroom = AccountDatabase2.getInstance(controller.account).getChatroom(model.chatId);
                    long time = model.time;
                    if (time > chatroom.lastLiveTime) {
                        chatroom.lastLiveTime = time;
                        AccountDatabase2 database = AccountDatabase2.getInstance(controller.account);
                        ControllerThreads.dbThread.execute(new ChatroomSaveTask(database, chatroom, 1));
                        LiveMessageEvent liveMessageEvent = new LiveMessageEvent();
                        SmsApp.getEventBus().post(liveMessageEvent);
                    }
                }
                // The current user's own messages notify the controller through onOwnMessageSent
                // before being inserted.
                if (UserStore.getInstance(controller.account).getUserId() == model.sender.id) {
                    controller.onOwnMessageSent(model.chatId);
                }
                try {
                    controller.insertMessage(model);
                    // A path or URL gives status 11; otherwise hasMedia keeps 11, status 3 stays
                    // 3, and the rest become 2 for the current user's message or 1 for another
                    // sender's. For example, a text from the current user with status 0 ends as 2.
                    if (TextUtils.isEmpty(model.mediaPath) && TextUtils.isEmpty(model.mediaUrl)) {
                        if (!model.hasMedia) {
                            b = model.status;
                            if (b != 3) {
                                if (UserStore.getInstance(controller.account).getUserId() == model.sender.id) {
                                    b = 2;
                                } else {
                                    b = 1;
                                }
                            }
                        }
                        model.status = b;
                    } else {
                        model.status = 11;
                    }
                    model.setState(1);
                    AccountDatabase2.getInstance(controller.account);
                    AccountDatabase2.getInstance(controller.account);
                    int senderId = model.sender.id;
                    int account = controller.account;
                    CoroutineScopeHolder scope = CoroutineScopeHolder.Companion.get(account);
                    // After setState(1) the send runs as a SendMessageJob on the account's
                    // coroutine scope, with a MessageAction (index 12) carrying the controller,
                    // flags and model; any exception from inserting or launching is printed and
                    // the case returns.
                    MessageAction action = new MessageAction(controller, flags, 12, model);
                    CoroutineScopeHolder.launch(scope, new SendMessageJob(model, scope, action, null, 1));
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
            }
            case 25: {
                ChatMessageManager messageController = (ChatMessageManager) this.firstArg;
                MessageModel model2 = (MessageModel) this.secondArg;
                OutgoingMessage messageFlowSender = (OutgoingMessage) this.thirdArg;
                int account = messageController.account;
                // Hands the message to the account's coroutine scope; the outcome goes to a
                // SendResultHandler (index 9) holding the controller, false and the
                // OutgoingMessage.
                CoroutineScopeHolder.Companion.get(account).sendMessage(model2, new SendResultHandler(9, messageController, false, messageFlowSender));
                return;
            }
            case 26: {
                ChatSession session = (ChatSession) this.firstArg;
                MessageModel model = (MessageModel) this.secondArg;
                MessageRemovalListener listener = (MessageRemovalListener) this.thirdArg;
                int account = ((ChatMessageManager) session.controller).account;
                CoroutineScopeHolder scope = CoroutineScopeHolder.Companion.get(account);
                long chatId = model.chatId;
                long messageId = model.messageId;
                // Launches a MessageJob (index 2) with the message's chat id and message id on the
                // account's scope, passing the removal listener along.
                CoroutineScopeHolder.launch(scope, new MessageJob(listener, chatId, messageId, null, 2));
                return;
            }
            case 27: {
                // Case 27 finishes a sent message: it may add it to the open chat's list, fills
                // mentions in group chats, assigns a counter or saves the message, updates the
                // chat's last message and posts UiEvent(23).
                SendResultHandler resultHandler = (SendResultHandler) this.firstArg;
                MessageModel model = (MessageModel) this.secondArg;
                OutgoingMessage outgoing = (OutgoingMessage) this.thirdArg;
                long chatId = model.chatId;
                ChatMessageManager controller = (ChatMessageManager) resultHandler.controller;
                // The model is added to the visible list only when its chat is the current one and
                // it has a positive localSequence.
                if (chatId == AccountDatabase2.getInstance(controller.account).currentChatId && model.localSequence > 0L) {
                    controller.addMessage(model);
                }
                if (AccountDatabase2.getInstance(outgoing.controller.account).getChatroom(outgoing.chatId).group && !AccountDatabase2.getInstance(outgoing.controller.account).getChatroom(outgoing.chatId).channel) {
                    // Mentions come from the caption when it is non-empty, else from the outgoing
                    // text; with neither, model.mentions keeps its earlier value.
                    if (!TextUtils.isEmpty(model.caption)) {
                        model.mentions = AndroidUtilities.extractMentions(outgoing.controller.account, model.caption);
                    } else if (!TextUtils.isEmpty(outgoing.text)) {
                        model.mentions = AndroidUtilities.extractMentions(outgoing.controller.account, outgoing.text);
                    }
                }
                if (AccountDatabase2.getInstance(outgoing.controller.account).getChatroom(outgoing.chatId).group && !AccountDatabase2.getInstance(outgoing.controller.account).getChatroom(outgoing.chatId).channel) {
                    long replyToId = outgoing.replyToId;
                    if (replyToId > 0L) {
                        ChatMessageManager target = outgoing.controller;
                        long targetChatId = outgoing.chatId;
                        Object utilsLock = AndroidUtilities.lock;
                        // A reply without caption or text starts its mentions here.
                        if (target.findMessage(targetChatId, replyToId, 0L, false, false, false).sender.id > 0) {
                            MessageModel replied = outgoing.controller.findMessage(outgoing.chatId, outgoing.replyToId, 0L, true, true, false);
                            if (replied.sender.id != UserStore.getInstance(outgoing.controller.account).getUserId()) {
                                if (model.mentions == null) model.mentions = new JSONArray();
                                model.mentions.put(replied.sender.id);
                            }
                        }
                    }
                }
                // A counter-typed message with counter 0 takes its localSequence as counter, and a
                // CounterTask with that value is queued on the message thread; localSequence 42
                // gives counter 42. A message that already has a counter is left alone, and
                // counter types skip saveMessage.
                if (MessageTypes.COUNTER_TYPES.contains(model.type)) {
                    if (model.counter == 0) {
                        model.setCounter((int) model.localSequence);
                        ChatMessageManager target = outgoing.controller;
                        int counter = model.counter;
                        model.setCounter(counter);
                        ControllerThreads.messageThread.execute(new CounterTask(target, model, counter, 11));
                    }
                } else {
                    boolean equalsIgnoreCase = "msgLive".equalsIgnoreCase(model.type);
                    ChatMessageManager target = outgoing.controller;
                    if (!equalsIgnoreCase) {
                        // Other messages that are not live are saved through saveMessage with
                        // true.
                        target.saveMessage(model, true);
                    } else {
                        try {
                            int account = target.account;
                            LiveMessageManager.Companion.getInstance(account);
                            throw null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs for every message in this case, keyed by the outgoing chat id rather than
                // the model's.
                AccountDatabase2.getInstance(outgoing.controller.account).updateLastMessage(outgoing.chatId, model, false);
                UiEvent uiEvent = new UiEvent(23);
                SmsApp.getEventBus().post(uiEvent);
                return;
            }
            case 28:
                processMessage();
                return;
            default:
                // Any index without its own case, including 29 and above, reaches Processor.c.
                Processor.c((Processor) this.firstArg, (WorkId) this.secondArg, (WorkerWrapper) this.thirdArg);
                return;
        }
    }
}
