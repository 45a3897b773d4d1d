package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.controller.ContactController
import com.pelbenix.messenger.controller.UnreadCountTask
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R
import java.util.concurrent.ConcurrentHashMap
import unnamed.ChatItem
import unnamed.PeerProfile
import unnamed.SyncCallback
import unnamed.TaskDispatcher

class ChatroomModel : Parcelable {
    @JvmField
    var pinned: Boolean = false

    @JvmField
    var isService: Boolean = false

    @JvmField
    var lastUpdateNanos: Long = 0

    @JvmField
    var chatName: String? = null

    @JvmField
    var lastMessageTime: Long = 0

    @JvmField
    var unreadCount: Int = 0

    @JvmField
    var memberCount: Int = 0

    @JvmField
    @Transient
    var styledText: SpannableStringBuilder? = null

    @JvmField
    var cachedItems: ConcurrentHashMap<Int, ChatItem>? = null

    @JvmField
    var isLoaded: Boolean = false

    @JvmField
    var htmlText: String? = null

    @JvmField
    var isSyncing: Boolean = false

    @JvmField
    var displayTitle: String? = null

    @JvmField
    var badgeCount: Int = 0

    @JvmField
    var subtitle: String? = null

    @JvmField
    var isDirty: Boolean = false

    @JvmField
    var peerId: Int = 0

    @JvmField
    var isHidden: Boolean = false

    @JvmField
    var isBlocked: Boolean = false

    @JvmField
    var syncTime: Long = 0

    @JvmField
    var isArchived: Boolean = false

    @JvmField
    var date: Long = 0

    @JvmField
    var serviceId: Int = 0

    @JvmField
    var name: String? = null

    @JvmField
    var username: String? = null

    @JvmField
    var draftCount: Int = 0

    @JvmField
    var lastReceivedId: Long = 0

    @JvmField
    var lastMessage: String? = null

    @JvmField
    var description: String? = null

    @JvmField
    var avatarUrl: String? = null

    @JvmField
    var isMuted: Boolean = false

    @JvmField
    var isVerified: Boolean = false

    @JvmField
    var isMine: Boolean = false

    @JvmField
    var draftMessage: DraftMessage = DraftMessage()

    @JvmField
    var mention: MentionModel = MentionModel()

    @JvmField
    var message: MessageModel = MessageModel(0)

    @JvmField
    var service: ServiceModel = ServiceModel()

    @JvmField
    var peerName: String? = ""

    // 1 = private, 2 = public, 0 = undefined
    @JvmField
    var visibility: Int = 0

    @JvmField
    var pendingId: Long = -1

    // The server's chatroom id; the store gives a chat made on this device a negative one until
    // the server names it, and 0 means "no such chat".
    @JvmField
    var id: Long = 0

    // What kind of chat this is. A channel is also a group (plain groups are isGroup without
    // isChannel); a chat that is neither is a one-to-one chat with peerId.
    @JvmField
    var isGroup: Boolean = false

    @JvmField
    var isChannel: Boolean = false

    @JvmField
    var isBroadcast: Boolean = false

    @JvmField
    var isSecret: Boolean = false

    @JvmField
    var isPrivate: Boolean = false

    // 1 marks the team's chat.
    @JvmField
    var type: Int = 0

    // Above 0 for a bot's or service's room, whose kind the permission rules check.
    @JvmField
    var roomType: Int = 0

    // The account's role in the chat, 0 for a plain member.
    @JvmField
    var role: Int = 0

    @JvmField
    var isAdmin: Boolean = false

    // The user who made the chat.
    var ownerId: Int = 0

    @JvmField
    var isActive: Boolean = false

    @JvmField
    var isMember: Boolean = false

    @JvmField
    var isLeft: Boolean = false

    @JvmField
    var isPending: Boolean = false

    @JvmField
    var isRequestPending: Boolean = false

    // Shown before the server has the chat (a chat opened from a contact); nothing is marked read.
    @JvmField
    var isTemporary: Boolean = false

    @JvmField
    var isReadOnly: Boolean = false

    @JvmField
    var canPost: Boolean = false

    @JvmField
    var canEdit: Boolean = false

    @JvmField
    var canDelete: Boolean = false

    @JvmField
    var commentsEnabled: Boolean = false

    @JvmField
    var hideActions: Boolean = false

    @JvmField
    var liked: Boolean = false

    @JvmField
    var mentionTracking: Boolean = false

    @JvmField
    var panelEnabled: Boolean = false

    @JvmField
    var readReceiptsOff: Boolean = false

    // A channel whose posts carry their sender's signature.
    @JvmField
    var showSignature: Boolean = false

    // Keys into the app config's cached and protection-allowed tables; 0 or less for none.
    @JvmField
    var cacheId: Int = 0

    @JvmField
    var protectionId: Int = 0

    @JvmField
    var channelId: Long = 0

    @JvmField
    var groupId: Long = 0

    @JvmField
    var parentId: Long = 0

    // The channel's discussion chat, read from the chatroom store; 0 for none.
    @JvmField
    var linkedChatId: Long = 0

    @JvmField
    var firstMessageId: Long = 0

    @JvmField
    var lastReadId: Long = 0

    /** The newest message id the chat screen has seen in this chat (ChatController.updateChatroom). */
    @JvmField
    var lastMessageId: Long = 0

    @JvmField
    var pinnedMessageId: Long = 0

    // Where the chat was left (ChatController.saveScrollPosition); 0 for none.
    @JvmField
    var savedScrollId: Long = 0

    @JvmField
    var savedScrollOffset: Int = 0

    // When the account joined the chat; 0 or less before it has.
    @JvmField
    var joinTime: Long = 0

    @JvmField
    var link: String? = null

    @JvmField
    var wallpaper: String? = null

    // The profile of a one-to-one chat's peer, loaded on first open; id 0 until then.
    @JvmField
    var peer: PeerProfile = PeerProfile()

    /** A one-to-one chat. */
    val isPersonal: Boolean
        get() = !isGroup

    /**
     * The name the chat shows: a group's or channel's own name, a one-to-one chat's peer name;
     * "" while neither is known.
     */
    fun getTitle(accountId: Int): String {
        val title = if (isGroup) name else resolveChatName(accountId)
        return title.takeUnless { it.isNullOrEmpty() } ?: name ?: ""
    }

    /** A group's own picture, or the peer's for a one-to-one chat; null for none. */
    fun getAvatarUrl(accountId: Int): String? {
        if (isGroup || peerId <= 0) return avatarUrl
        return ContactController.getInstance(accountId).getAvatarUrl(peerId) ?: avatarUrl
    }

    /** The colour of the chat's initials placeholder, fixed per chat. */
    fun getColor(): String {
        return AndroidUtilities.getAvatarColor(id)
    }

    /** The signature a channel post of this account carries: the account user's own name. */
    fun getSignature(accountId: Int): String {
        return ContactController.getInstance(accountId)
            .getDisplayName(AccountManager2.getInstance(accountId).getUserId())
    }

    /**
     * If a positive lastReceivedId is newer than time, it wins; otherwise lastMessageTime only
     * moves forward. E.g. lastReceivedId=500, time=300 gives 500; lastReceivedId=0, time=300,
     * lastMessageTime=400 leaves 400.
     */
    fun updateLastMessageTime(time: Long) {
        if (lastReceivedId > 0 && lastReceivedId > time) {
            lastMessageTime = lastReceivedId
        } else if (time > lastMessageTime) {
            lastMessageTime = time
        }
    }

    fun setPeerName(peerName: String?) {
        if (TextUtils.isEmpty(peerName)) {
            AndroidUtilities.lock
        }
        this.peerName = peerName
    }

    /**
     * A delta of 0 means "mark all read": it becomes -unreadCount, and a sync task is queued only
     * when there was something unread.
     */
    fun applyUnreadDelta(accountId: Int, unreadDelta: Int) {
        var unreadDelta = unreadDelta
        if (unreadDelta == 0) {
            val count = unreadCount
            unreadDelta = -count
            if (count > 0) {
                val syncTask = UnreadCountTask(
                    ChatController.getInstance(accountId),
                    1L, date, SyncCallback()
                )

                TaskDispatcher.instance.execute(syncTask)
            }
        }

        // The controller receives the final delta even when it is 0 for an already-read chat.
        ChatController.getInstance(accountId).updateUnreadCount(this, null, unreadDelta)
    }

    /**
     * For a hidden chat, chatName is replaced only by a non-empty service identifier on a positive
     * serviceId; otherwise the previous value is returned.
     */
    fun resolveChatName(accountId: Int): String? {
        if (!isHidden) {
            val contactController = ContactController.getInstance(accountId)
            // A negative peerId, or no matching contact, yields null.
            chatName = if (peerId >= 0) {
                contactController.getContact(peerId)?.let { it.getDisplayName() }
            } else {
                null
            }
        } else if (serviceId > 0 && !TextUtils.isEmpty(service.identifier)) {
            chatName = service.identifier
        }
        return chatName
    }

    /**
     * Get a title of chat to show it in a list
     * @return chat title
     */
    fun getDisplayTitle(): String? {
        // The title is built once and cached; it is rebuilt only while it is null or empty.
        if (TextUtils.isEmpty(displayTitle)) {
            displayTitle = AndroidUtilities.buildChatTitle(peerId, date)
        }
        return displayTitle
    }

    fun getMemberCount(): Int {
        return memberCount
    }

    fun getLastMessageTime(): Long {
        return lastMessageTime
    }

    fun getCachedItems(): ConcurrentHashMap<Int, ChatItem> {
        if (cachedItems == null) {
            // Capacity 100, load factor 1.0, concurrency level 2.
            cachedItems = ConcurrentHashMap(100, 1.0f, 2)
        }
        return cachedItems!!
    }

    val formattedText: String
        /**
         * returns the html text formatted for display
         * @return formatted text
         */
        get() {
            // Null or empty html returns "" without calling the converter.
            if (TextUtils.isEmpty(htmlText)) {
                return ""
            }
            return AndroidUtilities.toPlainText(htmlText, false)
        }

    /**
     * Hidden chats keep the previous peerName unless there is a positive serviceId with a
     * non-empty service name.
     */
    fun resolvePeerName(accountId: Int): String? {
        if (!isHidden) {
            val contactController = ContactController.getInstance(accountId)
            this.peerName = contactController.getName(peerId)
        } else if (serviceId > 0 && !TextUtils.isEmpty(this.service.name)) {
            this.peerName = service.name
        }

        return this.peerName
    }

    fun resolveSubtitle(accountId: Int): String? {
        if (!isHidden) {
            // A chat with the account's own user id gets the my_gap string instead of a contact
            // subtitle.
            if (AccountManager2.getInstance(accountId)
                    .getUserId() == peerId
            ) {
                subtitle = SmsApp.context.getString(R.string.my_gap)
            } else {
                val contactController = ContactController.getInstance(accountId)
                this.subtitle = contactController.getSubtitle(peerId)
            }
        }

        // A positive serviceId overrides whatever was set above, even for chats that are not
        // hidden.
        if (serviceId > 0) this.subtitle = service.description

        return this.subtitle
    }

    val isStale: Boolean
        get() = System.currentTimeMillis() - lastUpdateNanos / 1_000_000 > 60 * 60 * 1000

    fun isLoaded(): Boolean {
        return isLoaded
    }

    fun isSyncing(): Boolean {
        return isSyncing
    }

    fun isAccessible(): Boolean {
        return !isHidden && !isBlocked
    }

    fun setUnreadCount(unreadCount: Int) {
        // Negative counts are clamped to 0.
        this.unreadCount = if (unreadCount <0) 0 else unreadCount
    }

    fun updateLastReceived(msgId: Long) {
        AndroidUtilities.lock

        // The received id only ever increases.
        if (msgId > this.lastReceivedId) this.lastReceivedId = msgId

        // The call passes lastReceivedId as the time, so the first branch there is skipped and
        // lastMessageTime catches up to lastReceivedId.
        if (this.lastMessageTime < this.lastReceivedId) updateLastMessageTime(this.lastReceivedId)
    }

    fun setVisibility(visibility: String?) {
        // The match is exact and case-sensitive; null or any other string gives 0.
        if (visibility == "private") {
            this.visibility = 1
        } else if (visibility == "public") {
            this.visibility = 2
        } else {
            this.visibility = 0
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a marker int is written and no field crosses the parcel. The creator must read
        // exactly one int to keep the parcel aligned.
        dest.writeInt(1)
    }

    class ChatroomCreator : Parcelable.Creator<ChatroomModel> {
        override fun createFromParcel(p0: Parcel): ChatroomModel {
            // Just discard the value
            p0.readInt()
            // A fresh default model is returned, so every field comes back at its initial value.
            return ChatroomModel()
        }

        override fun newArray(p0: Int): Array<ChatroomModel?> {
            return arrayOfNulls(p0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: ChatroomCreator = ChatroomCreator()
    }
}
