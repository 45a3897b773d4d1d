package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MentionModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.model.ServiceModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.app.SmsApp;

import java.util.HashSet;
import java.util.List;

/**
 * Applies an incoming message to its chatroom: updates the chatroom's last message,
 * queues notifications and notifies listeners.
 */
public final class IncomingMessageHandler implements MessageListener {
    /**
     * Supplies the chatId and database used for every update.
     */
    public final ChatContext chatContext;

    /**
     * The incoming message.
     */
    public final MessageModel message;

    /**
     * Whether the read pointer is updated when the message becomes the chatroom's last message.
     */
    public final boolean notifyUnread;

    public IncomingMessageHandler(ChatContext chatContext, MessageModel message, boolean notifyUnread) {
        this.chatContext = chatContext;
        this.message = message;
        this.notifyUnread = notifyUnread;
    }

    @Override
    public final void onSyncError(ResponseModel response) {
    }

    @Override
    public final void handleMessage(ChatroomModel chatroom, boolean isMoreNew) {
        ChatContext ctx = this.chatContext;
        MessageModel incoming = this.message;
        boolean notifyUnread = this.notifyUnread;
        long chatId = ctx.chatId;
        AccountDatabase2 db = (AccountDatabase2) ctx.database;
        try {
            if (chatroom.id != 0L) {
                // Update mention tracking
                MentionModel mention = chatroom.mention;
                int account = db.account;
                // Mentions update before the age check, so messages older than the last one still
                // update them.
                mention.update(account, incoming.mentionInfo, UserStore.getInstance(account).getUserId(),
                        incoming.messageId, chatroom.id);

                // Skip if incoming is older than the latest message we have
                if (incoming.messageId >= chatroom.lastMessage.messageId) {
                    // Fetch bot service if not yet loaded
                    if (chatroom.serviceId > 0 && chatroom.service.id == 0) {
                        int acct = db.account;
                        ServiceFactory svcRepo = ServiceFactory.Companion.getInstance(acct);
                        int svcId = chatroom.serviceId;
                        chatroom.service = (ServiceModel) svcRepo.query(new DaoQueryCallable(svcId, 19),
                                new ServiceCallback(5));
                    }

                    int senderId = incoming.sender.userId;
                    UserStore.getInstance(db.account).getUserId();

                    // Deleted messages skip this whole update and reach only the resync check
                    // below.
                    if (!"deleted".equalsIgnoreCase(incoming.type)) {
                        long incomingId = incoming.messageId;
                        // An already-synced message with a positive status also goes straight to
                        // the resync check.
                        if (chatroom.syncedMessageId != incomingId || incoming.status <= 0) {
                            MessageModel current = chatroom.lastMessage;
                            long currentId = current.messageId;
                            boolean deletedUnread;
                            boolean stateChanged;
                            boolean isNewLast;
                            boolean isSpecialType;
                            boolean contentChanged;
                            // Takes the existing-message path when the id is not newer and status
                            // is not -2. The exception is the same id with an empty preview and a
                            // displayable type: that is treated as new so the preview gets filled.
                            if (incomingId <= currentId && incoming.status != -2
                                    && (incomingId != currentId
                                        || !TextUtils.isEmpty(current.previewText)
                                        || !ChatConstants.DISPLAYABLE_TYPES.contains(incoming.type))) {
                                // A match on either the server id or the client id counts as the
                                // same message.
                                if (chatroom.lastMessage.messageId == incoming.messageId
                                        || chatroom.lastMessage.clientId == incoming.clientId) {
                                    // Same message — may need state/content update
                                    if (incoming.status == 3
                                            && incoming.sender.userId == UserStore.getInstance(db.account).getUserId()) {
                                        chatroom.setUnreadCount(db.account, 0);
                                        db.updateLastSeen(chatroom.id, incoming.messageId);
                                        AccountDatabase2.onMessageSeen(db, incoming, chatId);
                                    }

                                    // Update message state if newer
                                    if (chatroom.lastMessage.status < incoming.status) {
                                        chatroom.lastMessage.setStatus(incoming.status);
                                        stateChanged = true;
                                    } else {
                                        stateChanged = false;
                                    }

                                    // Update read state
                                    if (chatroom.lastMessage.readState != incoming.readState) {
                                        chatroom.lastMessage.readState = incoming.readState;
                                        // readState is always copied, but only values below 3
                                        // count as a state change for dispatch.
                                        if (incoming.readState < 3) {
                                            stateChanged = true;
                                        }
                                    }

                                    // Update body after an edit
                                    if (incoming.editTime > chatroom.lastMessage.editTime) {
                                        chatroom.lastMessage.editTime = incoming.editTime;
                                        if (ChatConstants.DISPLAYABLE_TYPES.contains(incoming.type)) {
                                            chatroom.lastMessage.setBody(incoming.body);
                                            chatroom.lastMessage.setPreviewText(incoming.previewText);
                                            AndroidUtilities.saveChatroom(db.account, chatroom, false);
                                            contentChanged = true;
                                        } else {
                                            contentChanged = false;
                                        }
                                        if ("msgCall".equalsIgnoreCase(incoming.type)) {
                                            chatroom.lastMessage.setPreviewText(incoming.previewText);
                                            AndroidUtilities.saveChatroom(db.account, chatroom, false);
                                            contentChanged = true;
                                        }
                                        deletedUnread = false;
                                    } else {
                                        // A deleted message above readUpToId sets deletedUnread,
                                        // which triggers notifyChatroomUpdated below.
                                        deletedUnread = "deleted".equalsIgnoreCase(incoming.type)
                                                && incoming.messageId > chatroom.readUpToId;
                                        contentChanged = false;
                                    }
                                    isNewLast = false;
                                    isSpecialType = false;
                                } else {
                                    deletedUnread = "deleted".equalsIgnoreCase(incoming.type)
                                            && incoming.messageId > chatroom.readUpToId;
                                    stateChanged = false;
                                    isNewLast = false;
                                    isSpecialType = false;
                                    contentChanged = false;
                                }
                            } else {
                                // Newer message: queue a notification when needed
                                try {
                                    // Queues a notification only for messages that are not calls,
                                    // not silent and not from the current user, whose source is
                                    // not 2 or 3, that are newer than both the last message and
                                    // readUpToId, in an unmuted chatroom.
                                    if (!"msgGroupCall".equalsIgnoreCase(incoming.type)
                                            && !"msgCall".equalsIgnoreCase(incoming.type)
                                            && !incoming.isSilent) {
                                        byte source = incoming.source;
                                        if (source != 3 && source != 2
                                                && incoming.sender.userId != UserStore.getInstance(db.account).getUserId()) {
                                            long messageId = incoming.messageId;
                                            if (messageId > chatroom.lastMessage.messageId
                                                    && messageId > chatroom.readUpToId) {
                                                if (!chatroom.isMuted) {
                                                    SmsApp application = SmsApp.getInstance();
                                                    int acct = db.account;
                                                    MessageQueue[] queues = application.notificationQueues;
                                                    MessageQueue queue = queues[acct];
                                                    // Each account's queue is created on first use and
                                                    // indexed by account number.
                                                    if (queue == null) {
                                                        queue = new MessageQueue();
                                                        queues[acct] = queue;
                                                    }
                                                    queue.add(incoming);
                                                }
                                                if (FeatureFlags.isEnabled() && FeatureFlags.isEnabled()
                                                        && db.chatIdsOf(12L).contains(chatId)) {
                                                    int acct = db.account;
                                                    UserStore.refresh();
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {
                                }

                                List specialTypes = ChatConstants.SPECIAL_TYPES;
                                isSpecialType = specialTypes.contains(incoming.type);
                                HashSet displayableTypes = ChatConstants.DISPLAYABLE_TYPES;
                                if (!displayableTypes.contains(incoming.type) && !specialTypes.contains(incoming.type)) {
                                    MessageModel lastMessage = chatroom.lastMessage;
                                    lastMessage.clientId = incoming.clientId;
                                    lastMessage.messageId = incoming.messageId;
                                    lastMessage.date = incoming.date;
                                    lastMessage.updateState(incoming.status, incoming.messageId, incoming.clientId);
                                    chatroom.lastMessage.setPreviewText("");
                                } else {
                                    // The read pointer advances here only when notifyUnread is
                                    // set.
                                    db.applyLastMessage(chatroom, incoming);
                                    db.applyUnread(chatroom, incoming);
                                    ControllerThreads.chatroomControllerThread.post(new DispatchTask(ctx, chatroom, 0));
                                    if (notifyUnread) {
                                        db.updateLastSeen(incoming.chatroomId, incoming.messageId);
                                        AccountDatabase2.onMessageSeen(db, incoming, chatId);
                                    }
                                }
                                // Posted for every message taking the new-message path, whichever
                                // branch ran above.
                                ControllerThreads.dbThread.post(new DispatchTask(ctx, chatroom, 1));
                                deletedUnread = true;
                                isNewLast = true;
                                stateChanged = false;
                                contentChanged = false;
                            }

                            // With no state or content change, listeners hear of it only when
                            // deletedUnread is set. It is always set on the new-message path.
                            if (!stateChanged && !contentChanged) {
                                if (deletedUnread) {
                                    db.notifyChatroomUpdated(chatroom.id, isNewLast, isSpecialType, false);
                                }
                                return;
                            }
                            MessageModel lastMessage = chatroom.lastMessage;
                            // Event 21 is dispatched only while the chatroom's last message is
                            // still the incoming one by either id.
                            if (lastMessage.messageId != incoming.messageId
                                    && lastMessage.clientId != incoming.clientId) {
                                return;
                            }
                            int acct = db.account;
                            ChatListEvent event = new ChatListEvent(21);
                            EventDispatcher.dispatch(acct, event);
                            return;
                        }
                    }

                    // Resync the last message when it was not confirmed yet
                    if (incoming.messageId == chatroom.lastMessage.messageId && chatroom.lastMessage.status != -4) {
                        db.syncMessage(chatroom.id, chatroom, incoming, new ChatSyncCallback(7, ctx, false, chatroom));
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            Object utils = AndroidUtilities.INSTANCE;
            if (UserStore.getInstance(db.account).getUserId() == -2) {
                AndroidUtilities.handleInvalidSession(db.account, null);
            }
        }
    }
}
