/*
 * Holds one chat message as a mutable record and derives display values from it when they are
 * asked for. The primary constructor's parameters are the message's carried content: these are
 * written to and read from a Parcel, duplicated by copyWith, compared by equals and hashCode and
 * printed by toString. The fields declared in the class body (text spans, lazy maps, layout sizes,
 * server extras and cell marks) are not. Several derived values are cached in fields: the
 * formatted date in strDate, the parsed location in locationModel, the round-video flag in
 * roundVideo and the formatted text in two span builders; the setters for date, msgData and
 * description clear the matching cache so the next getter rebuilds it. State changes go through
 * setState, which only moves forward, or updateState, which matches a report by local or server
 * id.
 */
package com.pelbenix.messenger.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R
import org.json.JSONArray
import org.json.JSONObject
import unnamed.FileModel
import unnamed.GroupCallState
import unnamed.LocationModel
import unnamed.MessageTypes
import unnamed.SenderModel
import unnamed.WebLinkModel
import java.util.Date

class MessageModel constructor(
 @JvmField var pollId: String = "",
 @JvmField var poll: PollModel? = null,
 @JvmField var referenceServerId: Long = 0,
 @JvmField var referenceChatroomId: Long = 0,
 @JvmField var id: Long = -2,
 @JvmField var serverId: Long = 0,
 @JvmField var uniqueMessageId: Long = 0,
 @JvmField var mention: JSONArray? = null,
 @JvmField var type: Byte = 0,
 @JvmField var callType: Int = 0,
 @JvmField val callState: Int = 0,
 @JvmField var groupCallState: GroupCallState? = null,
 @JvmField var state: Int = -5,
 @JvmField var to: Long = 0,
 @JvmField var description: String? = "",
 @JvmField var edit: Long = 0,
 @JvmField var uri: String? = null,
 @JvmField var selectedOpengraph: String? = null,
 @JvmField var downloadId: Int = 0,
 @JvmField var view: Int = 0,
 @JvmField var like: Int = 0,
 @JvmField var strDate: String? = null,
 @JvmField var strDateAsString: String? = null,
 @JvmField var checked: Boolean = false,
 @JvmField var parseInfo: Boolean = false,
 @JvmField var progress: Float = 0F,
 @JvmField var uRL: String? = null,
 @JvmField var readyToAutoDownload: Boolean = false,
 @JvmField var isMusicShuffled: Boolean = false,
 @JvmField var sameDay: Boolean? = null,
 @JvmField var isFromSystem: Boolean = false,
 @JvmField var mediaSeek: Float = 0F,
 @JvmField var mediaDuration: Long = 0,
 @JvmField var msgType: String? = null,
 @JvmField var replyId: Long = 0,
 @JvmField var deviceIdentifier: String = "",
 @JvmField var likeCount: Int = 0,
 @JvmField var commentsCount: Int = 0,
 @JvmField var viewCount: Int = 0,
 @JvmField var ads: Boolean = false,
 @JvmField var from: SenderModel = SenderModel(),
 @JvmField var topic: String? = null,
 @JvmField var replyKeyboard: String? = null,
 @JvmField var inlineKeyboard: String? = null,
 @JvmField var replyModel: MessageModel? = null,
 @JvmField var form: String? = null,
 @JvmField var hasInlineKeyboard: Boolean = false,
 @JvmField var hasForm: Boolean = false,
 @JvmField var formQrcodeResult: String? = null,
 @JvmField var formBarcodeResult: String? = null,
 @JvmField var forwardData: String? = null,
 @JvmField var forwardName: String? = null,
 @JvmField var forwardType: String = "",
 @JvmField var forwardUserId: Int = 0,
 @JvmField var overLoad: JSONArray? = null,
 @JvmField var showAvatar: Boolean? = null,
 @JvmField var showName: Boolean = false,
 @JvmField var avatarColor: String? = null,
 @JvmField var isSingleEmoji: Boolean = false,
 @JvmField var isDownloaded: Boolean = false,
 @JvmField var isUploading: Boolean = false,
 @JvmField val jobId: String? = null,
 @JvmField var isQuoteForward: Boolean = false,
 @JvmField var webLinkModel: WebLinkModel? = null,
 @JvmField var date: Long = 0L,
 @JvmField var isSecret: Boolean = false,
 @JvmField var msgData: String? = null,
 @JvmField var oppositeId: Int = -2,
 @JvmField var locationModel: LocationModel? = null,
 @JvmField var roundVideo: Boolean? = null,
 @JvmField val cover: String? = null,
 @JvmField var seenTryTime: Int = 0,
 @JvmField var deliveryTryTime: Int = 0,
 @JvmField var brief: Boolean? = false,
 @JvmField var cacheGoogleMap: String? = null,
 @JvmField var currentAccount: Int = 0,
 @JvmField var fileModel: FileModel? = FileModel(),
 @JvmField var fileStringModel: String? = null,
 @JvmField var contentUri: Uri? = null,
 @JvmField var lottiePath: String? = null,

    ) : Parcelable {


    // Formatted text handed in through setSpannableText and returned as is by getSpannableText;
    // nothing in this class builds or clears it. @Transient keeps it out of Java serialization,
    // and it is neither parcelled nor copied.
    @Transient
    @JvmField
    var textSpannable: SpannableString? = null

    // Cache for getSpannableMsgData. setMsgData nulls it whenever msgData changes, and rebuilds it
    // at once only for text messages when called with an addLink argument.
    @Transient
    @JvmField
    var msgDataSpannable: SpannableStringBuilder? = null

    // Cache for getSpannableDescription. setDescription resets it on a new caption, and rebuilds
    // it at once only for non-text messages when called with addLink.
    @Transient
    @JvmField
    var descriptionSpannable: SpannableStringBuilder? = null

    // The lazy maps here create their HashMap on the first read of value. Every new instance,
    // including copies and models read from a parcel, starts with fresh empty ones, and none of
    // them takes part in equals or hashCode.
    @JvmField
    val lazyDefaults: Lazy<HashMap<Int, Any>> = lazy { HashMap<Int, Any>() }
    @JvmField
    val lazyFlags: Lazy<HashMap<Int, Boolean>> = lazy { HashMap<Int, Boolean>() }
    // Typed as a read-only Map and read through flagMap, so code holding that type can look
    // entries up but cannot add them through it.
    @JvmField
    val lazyFlagMap: Lazy<Map<Int, Boolean>> = lazy { HashMap<Int, Boolean>() }
    @JvmField
    val lazyState: Lazy<HashMap<Int, Any?>> = lazy { HashMap<Int, Any?>() }
    @JvmField
    val lazyCallbacks: Lazy<HashMap<Int, Any>> = lazy { HashMap<Int, Any>() }
    // Plain UI marks that are kept out of the parcel, copies and equality, so a copied or
    // parcelled model starts with both false.
    @JvmField
    var isHighlighted: Boolean = false
    @JvmField
    var isSelected: Boolean = false
    /** Set once the cell has started this text message's link preview, so it starts only once. */
    @JvmField
    var webLinkLoaded: Boolean = false
    // Layout values kept per orientation. getPreferredSize and getPreferredCount pick the
    // landscape or portrait value by the device's current orientation, and a pair that was never
    // filled reads as 0.
    @JvmField
    var landscapeSize: Int = 0
    @JvmField
    var landscapeCount: Int = 0
    @JvmField
    var portraitSize: Int = 0
    @JvmField
    var portraitCount: Int = 0

    // Set by the server with the message. Like the layout fields above, they are not parcelled or
    // copied.
    // The call a call message tells of; null for other messages.
    @JvmField
    var callId: String? = null

    // Why the server withholds the message's content; null when it does not.
    @JvmField
    var restrictionReason: String? = null

    // A channel post waiting for an admin's approval.
    @JvmField
    var isPending: Boolean = false

    // The sender's role in the chat; 2 marks an admin, whose messages only admins may delete.
    @JvmField
    var senderRole: Int = 0

    // The kind of chat the message was sent in; 3 is a chat whose previews come from the local
    // message store.
    @JvmField
    var chatType: Int = 0

    // The message's place among the sub-messages of one post; 0 for the first.
    @JvmField
    var index: Int = 0

    // The state of a secret message (its timer), as its event reported it.
    @JvmField
    var secretState: Int = 0

    // Set when the message is forwarded: whether the copy names its sender, and the signature it
    // carries.
    @JvmField
    var showSender: Boolean = false

    @JvmField
    var signature: String? = null

    // The cell's own marks: the message is being edited in the input, and its view was counted.
    @JvmField
    var isEditing: Boolean = false

    @JvmField
    var seenCounted: Boolean = false

    /** One line for the reply and forward panels: a text message's text, else the caption. */
    fun getPreviewText(): String {
        // The type match ignores case, so "MSGTEXT" also counts as text; every other type,
        // including null, previews its caption.
        val text = if ("msgText".equals(msgType, true)) msgData else description
        // Null or empty text returns "" before the converter runs, so AndroidUtilities.toPlainText
        // only ever receives non-empty text.
        return if (text.isNullOrEmpty()) "" else AndroidUtilities.toPlainText(text, true)
    }

    /** The chat list's line for the message: its preview text, else its kind, as the panels name it. */
    fun getListText(): String {
        // Unlike getPreviewText, this match is case-sensitive. An unlisted type such as "msgText"
        // maps to 0, which means no fallback label.
        val kind = when (msgType) {
            "msgImage" -> R.string.IMAGE_FILE
            "msgVideo" -> R.string.VIDEO_FILE
            "msgVoice" -> R.string.VOICE_FILE
            "msgAudio" -> R.string.AUDIO_FILE
            "msgFile" -> R.string.FILE
            "msgGif" -> R.string.GIF
            "msgSticker" -> R.string.STICKER
            "msgContact" -> R.string.CONTACT
            "msgLocation" -> R.string.LOCATION
            "msgCall" -> R.string.call
            "msgPoll" -> R.string.poll
            "msgLive" -> R.string.live_streaming
            else -> 0
        }
        // The label is used only when the preview is empty. An image with caption "hi" lists as
        // "hi", an image without a caption lists as the IMAGE_FILE string, and an empty text
        // message lists as "".
        return getPreviewText().ifEmpty { if (kind == 0) "" else SmsApp.context.getString(kind) }
    }

    /** A message forwarded from another chat or user. */
    fun isForwarded(): Boolean {
        // Either a non-zero forwarding user id or any non-empty forward data marks the message;
        // forwardName and forwardType alone do not.
        return forwardUserId != 0 || !forwardData.isNullOrEmpty()
    }

    // Returns the stored value as is. A state reset to 0 through setState, or through updateState
    // on a local-id match, reads back as -5.
    fun getState(): Int {
        return state
    }

    // Formats date once and caches the text in strDate; later calls return the cache until setDate
    // empties it.
    fun getFormattedDate(): String? {
        if (strDate.isNullOrEmpty()) {
            var time = date
            // the date may be stored in seconds, milliseconds or finer units; bring it to milliseconds
            if (time < 2147483647L) {
                time *= 1000L
            } else if (time > 10000000000000L) {
                time /= 1000L
                if (time > 10000000000000L) {
                    time /= 1000L
                }
            }
            // Uses the app-wide formatter, so the text follows its pattern and time zone;
            // strDateAsString is not filled here.
            strDate = SmsApp.dateFormat.format(Date(time))
        }
        return strDate
    }

    // Decodes the stored URI text, parses it and asks AndroidUtilities for a file path. A null or
    // empty uri gives "", while a null path from getPath throws NullPointerException through the
    // !!.
    fun getFilePath(): String {
        return if (uri.isNullOrEmpty()) {
            ""
        } else AndroidUtilities.getPath(Uri.parse(Uri.decode(uri)))!!
    }



    // Passes, by position, the same value for every parameter as the primary constructor's
    // default, so the order here must follow the parameter list exactly.
    constructor(flags: Int) : this(
        "", null, 0L,
        0L, -2L, 0L,
        0L, null, 0.toByte(),
        0, 0, null,
        -5, 0L, "", 0L, null,
        null, 0, 0, 0, null,
        null, false, false, 0f,
        null, false, false, null, false,
        0f, 0L, null, 0L, "", 0, 0, 0, false, SenderModel(),
        null, null, null, null, null, false, false,
        null, null, null, null, "", 0, null, null,
        false, null, false, false, false, null,
        false, null, 0L, false, null, -2,
        null, null, null, 0, 0,
        false, null, 0, FileModel(), null, null, null)




    // Reads the live period from the lazily parsed location: a positive period, or exactly -2,
    // counts as live. Both !! operators throw if getLocationModel yields null.
    fun isLive(): Boolean {
        return getLocationModel()!!.getLivePeriod() > 0 || getLocationModel()!!.getLivePeriod() == -2L
    }



    // Parses msgData as JSON the first time and caches the answer in roundVideo. A missing key, or
    // a false value, caches false.
    fun isRoundVideo(): Boolean {
        if (roundVideo == null) {
            try {
                val json = JSONObject(msgData)
                roundVideo = json.has("RoundVideo") && json.getBoolean("RoundVideo")
            } catch (e: Exception) {
                return false
            }
        }
        // Reached only once roundVideo is set, either by the parse above or already by the
        // constructor or the parcel.
        return roundVideo!!
    }

    // A message counts as regular when its type is in neither set; a null type is looked up in
    // both sets like any other value.
    fun isRegularType(): Boolean {
        return !MessageTypes.SERVICE_TYPES.contains(msgType) && !MessageTypes.HIDDEN_TYPES.contains(msgType)
    }

    // Stores the new time and empties both date strings, which makes getFormattedDate format the
    // date afresh on its next call.
    fun setDate(date: Long) {
        this.date = date
        strDate = ""
        strDateAsString = ""
    }

    // Stores a new caption and drops its cached spans. The vararg is only tested for presence: any
    // argument, true or false, asks for an immediate rebuild.
    fun setDescription(description: String?, vararg addLink: Boolean?) {
        // An unchanged non-empty caption returns early and keeps its spans; a null or empty
        // caption is always re-applied.
        if (description.isNullOrEmpty() || description != this.description) {
            this.description = description
            this.descriptionSpannable = null
            // Text messages are skipped here because their body lives in msgData, and they are
            // left to getSpannableDescription to build later. The third argument is true only when
            // the sender is this account's user and the chat is not a channel, the same test the
            // lazy getter uses.
            if (addLink.isNotEmpty() && !"msgText".equals(msgType, true)) {
                this.descriptionSpannable = AndroidUtilities.formatText(
                    this.description,
                    this.isSingleEmoji,
                    if (from.userId != AccountManager2.getInstance(currentAccount).getUserId() ||
                        ChatController.getInstance(currentAccount).getChatroom(this.to).isChannel
                    ) false else true
                )
            }
        }
    }

    // A non-zero download id is never cleared by 0, but it can be replaced. With 7 stored,
    // setDownloadId(0) keeps 7 and setDownloadId(9) stores 9.
    fun setDownloadId(downloadId: Int) {
        if (!(this.downloadId != 0 && downloadId == 0)) {
            this.downloadId = downloadId
        }
    }

    fun getPreferredCount(): Int {
        return if (AndroidUtilities.isLandscape()) this.landscapeCount else this.portraitCount
    }

    fun setLottiePath(lottie: String?){
        this.lottiePath = lottie
    }


    fun getPreferredSize(): Int {
        AndroidUtilities.isLandscape()
        return if (AndroidUtilities.isLandscape()) this.landscapeSize else this.portraitSize
    }

    // Parses msgData into a LocationModel on first use and caches it. Empty msgData, or any
    // exception from the parser, gives a new blank LocationModel instead. setMsgData clears the
    // cache for location messages, so a changed payload is parsed again.
    fun getLocationModel(): LocationModel? {
        if (locationModel == null) {
            try {
                locationModel =
                    if (msgData.isNullOrEmpty()) LocationModel() else SmsApp.getJsonParser().parse(LocationModel::class.java, msgData) as LocationModel?
            } catch (e: Exception) {
                locationModel = LocationModel()
            }
        }
        return locationModel
    }

    fun getMediaSeek(): Float {
        return mediaSeek
    }

    // Joins the chatroom's username and this message's server id: username "news" with serverId 42
    // gives "news/42". A chatroom without a username gives "". It relies on ChatController
    // returning a chatroom for to.
    fun getChatroomLink(): String {
        val chatroomModel: ChatroomModel = ChatController.getInstance(currentAccount).getChatroom(to)
        return if (!chatroomModel.username.isNullOrEmpty()) "${chatroomModel.username}/${serverId}" else ""
    }

    // Moves the state only forward. With state 3, setState(2) and setState(3) are ignored and
    // setState(4) stores 4. Passing 0 is the one way back, and it resets the state to -5 whatever
    // the current value is.
    fun setState(state: Int) {
        var state = state
        if (state == 0) {
            state = -5
        } else if (state <= this.state) {
            return
        }
        this.state = state
    }

    // Same pattern as setDescription, except that the eager rebuild runs only for text messages,
    // whose body is msgData. The vararg is only tested for presence.
    fun setMsgData(msgData: String?, vararg addLink: Boolean) {
        // Returns early when the value is unchanged, except that an empty string is always
        // applied; setting null over null returns early.
        if (!(if (msgData != null && msgData.isEmpty()) true else msgData != this.msgData)) {
            return
        }
        this.msgData = msgData
        this.msgDataSpannable = null
        // Drops the parsed location so that getLocationModel reads the new payload. Other cached
        // values, such as roundVideo, are kept.
        if ("msgLocation".equals(msgType, true)) {
            this.locationModel = null
        }
        if (addLink.isNotEmpty() && "msgText".equals(msgType, true)) {
            this.msgDataSpannable = AndroidUtilities.formatText(
                msgData,
                this.isSingleEmoji,
                if (from.userId != AccountManager2.getInstance(currentAccount).getUserId() ||
                    ChatController.getInstance(currentAccount).getChatroom(this.to).isChannel
                ) false else true
            )
        }
    }

    fun getMsgData(): String? {
        return msgData
    }

    fun getMsgType(): String? {
        return msgType
    }

    // Turning a message into "deleted", in any case, also clears checked, so a deleted message
    // does not stay checked.
    fun setMsgType(msgType: String?) {
        if ("deleted".equals(msgType, true)) {
            checked = false
        }
        this.msgType = msgType
    }

    fun getOverLoad(): JSONArray? {
        return overLoad
    }

    // Applies a status report without setState's forward-only rule, so it can lower the state. A
    // report matches when oppositeId equals the local id or fromId equals serverId: with id 5 and
    // serverId 900, updateState(2, 900, 0) stores 2. A state of 0 resets to -5 only on a local-id
    // match; a 0 matched by server id alone is stored as 0.
    fun updateState(state: Int, fromId: Long, oppositeId: Long) {
        if (state == 0 && oppositeId == id) {
            this.state = -5
            return
        }
        if (oppositeId == id || fromId == serverId) {
            this.state = state
        }
    }

    // 0 is stored as -2, the same value the constructor defaults to, so the field never holds 0
    // through this setter.
    fun setOppositeId(oppositeId: Int) {
        this.oppositeId = if (oppositeId == 0) -2 else oppositeId
    }

    // Parses the given JSON text into poll through the app's parser; only poll is assigned.
    fun setPollId(pollId: String?) {
        poll = SmsApp.getJsonParser().parse(PollModel::class.java, pollId) as PollModel?
    }

    // copyWith with mask -1 has bit 0x10 set, so the copy keeps this model's id and the 0L
    // argument is ignored.
    fun copy(): MessageModel {
        return copyWith(this, 0L, -1)
    }

    // Read-only view of lazyFlagMap; the first read creates the empty map.
    val flagMap: Map<Int, Boolean>
        get() {
         return lazyFlagMap.value
        }

    // Returns textSpannable as stored; unlike the two span getters below, it builds nothing when
    // the field is null.
    fun getSpannableText(): SpannableString? {
        return this.textSpannable
    }

    fun getServerId(): Long {
        return this.serverId
    }

    // Builds the caption's spans on the first call and caches them until setDescription clears
    // them. Formatting depends on whether the sender is this account's user in a non-channel chat,
    // so the call needs AccountManager2 and the chatroom for to.
    fun getSpannableDescription(): SpannableStringBuilder? {
        if (this.descriptionSpannable == null) {
            this.descriptionSpannable = AndroidUtilities.formatText(
                this.description,
                this.isSingleEmoji,
                from.userId == AccountManager2.getInstance(currentAccount).getUserId() && !ChatController.getInstance(currentAccount)
                    .getChatroom(this.to).isChannel
            )
        }
        return this.descriptionSpannable
    }

    // The msgData counterpart of getSpannableDescription; its cache is cleared by setMsgData.
    fun getSpannableMsgData(): SpannableStringBuilder? {
        if (this.msgDataSpannable == null) {
            this.msgDataSpannable = AndroidUtilities.formatText(
                this.msgData,
                this.isSingleEmoji,
                from.userId == AccountManager2.getInstance(currentAccount).getUserId() && !ChatController.getInstance(currentAccount)
                    .getChatroom(this.to).isChannel
            )
        }
        return this.msgDataSpannable
    }

    fun setSpannableText(spannableString: SpannableString?) {
        this.textSpannable = spannableString
    }



    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every constructor field in declaration order, and createFromParcel reads them back in
    // exactly this order, so any field added, removed or moved must change in both. Body fields
    // are not written, so the span caches, lazy maps, layout sizes and server extras are lost
    // across a parcel.
    override fun writeToParcel(
        out: android.os.Parcel,
        flags: Int
    ) {
        out.writeString(pollId)
        out.writeParcelable(poll, flags)
        out.writeLong(referenceServerId)
        out.writeLong(referenceChatroomId)
        out.writeLong(id)
        out.writeLong(serverId)
        out.writeLong(uniqueMessageId)
        // JSON arrays travel as their text, or null when absent, and are parsed again on read.
        out.writeString(mention?.toString())
        out.writeByte(type)
        out.writeInt(callType)
        out.writeInt(callState)
        // Nullable values carry a 0/1 marker first. The enum is written by its name and read back
        // with valueOf, so the name must match a constant when the parcel is read.
        if (groupCallState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(groupCallState!!.name)
        }
        out.writeInt(state)
        out.writeLong(to)
        out.writeString(description)
        out.writeLong(edit)
        out.writeString(uri)
        out.writeString(selectedOpengraph)
        out.writeInt(downloadId)
        out.writeInt(view)
        out.writeInt(like)
        out.writeString(strDate)
        out.writeString(strDateAsString)
        out.writeInt(if (checked) 1 else 0)
        out.writeInt(if (parseInfo) 1 else 0)
        out.writeFloat(progress)
        out.writeString(uRL)
        out.writeInt(if (readyToAutoDownload) 1 else 0)
        out.writeInt(if (isMusicShuffled) 1 else 0)
        // A nullable Boolean takes two ints: 0 for null, or 1 followed by 0 or 1 for its value.
        // showAvatar, roundVideo and brief use the same layout.
        if (sameDay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (sameDay!!) 1 else 0)
        }
        out.writeInt(if (isFromSystem) 1 else 0)
        out.writeFloat(mediaSeek)
        out.writeLong(mediaDuration)
        out.writeString(msgType)
        out.writeLong(replyId)
        out.writeString(deviceIdentifier)
        out.writeInt(likeCount)
        out.writeInt(commentsCount)
        out.writeInt(viewCount)
        out.writeInt(if (ads) 1 else 0)
        // The sender goes through Java serialization and is cast back to SenderModel on read.
        // webLinkModel, locationModel and fileModel travel the same way.
        out.writeSerializable(from)
        out.writeString(topic)
        out.writeString(replyKeyboard)
        out.writeString(inlineKeyboard)
        // A reply is written inline after its marker, recursively, so a chain of replies nests in
        // one parcel. The reader mirrors this with a recursive createFromParcel call.
        if (replyModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            replyModel!!.writeToParcel(out, flags)
        }
        out.writeString(form)
        out.writeInt(if (hasInlineKeyboard) 1 else 0)
        out.writeInt(if (hasForm) 1 else 0)
        out.writeString(formQrcodeResult)
        out.writeString(formBarcodeResult)
        out.writeString(forwardData)
        out.writeString(forwardName)
        out.writeString(forwardType)
        out.writeInt(forwardUserId)
        out.writeString(overLoad?.toString())
        if (showAvatar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (showAvatar!!) 1 else 0)
        }
        out.writeInt(if (showName) 1 else 0)
        out.writeString(avatarColor)
        out.writeInt(if (isSingleEmoji) 1 else 0)
        out.writeInt(if (isDownloaded) 1 else 0)
        out.writeInt(if (isUploading) 1 else 0)
        out.writeString(jobId)
        out.writeInt(if (isQuoteForward) 1 else 0)
        out.writeSerializable(webLinkModel)
        out.writeLong(date)
        out.writeInt(if (isSecret) 1 else 0)
        out.writeString(msgData)
        out.writeInt(oppositeId)
        out.writeSerializable(locationModel)
        if (roundVideo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (roundVideo!!) 1 else 0)
        }
        out.writeString(cover)
        out.writeInt(seenTryTime)
        out.writeInt(deliveryTryTime)
        if (brief == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (brief!!) 1 else 0)
        }
        out.writeString(cacheGoogleMap)
        out.writeInt(currentAccount)
        out.writeSerializable(fileModel)
        out.writeString(fileStringModel)
        // The content Uri is parcelled with the same flags and read back with this class's class
        // loader.
        out.writeParcelable(contentUri, flags)
        out.writeString(lottiePath)
    }

    // Prints only the constructor fields; a reply prints its own full text nested inside this one.
    override fun toString(): String {
        return "MessageModel(pollId=$pollId, poll=$poll, referenceServerId=$referenceServerId, referenceChatroomId=$referenceChatroomId, id=$id, serverId=$serverId, uniqueMessageId=$uniqueMessageId, mention=$mention, type=$type, callType=$callType, callState=$callState, groupCallState=$groupCallState, state=$state, to=$to, description=$description, edit=$edit, uri=$uri, selectedOpengraph=$selectedOpengraph, downloadId=$downloadId, view=$view, like=$like, strDate=$strDate, strDateAsString=$strDateAsString, checked=$checked, parseInfo=$parseInfo, progress=$progress, uRL=$uRL, readyToAutoDownload=$readyToAutoDownload, isMusicShuffled=$isMusicShuffled, sameDay=$sameDay, isFromSystem=$isFromSystem, mediaSeek=$mediaSeek, mediaDuration=$mediaDuration, msgType=$msgType, replyId=$replyId, deviceIdentifier=$deviceIdentifier, likeCount=$likeCount, commentsCount=$commentsCount, viewCount=$viewCount, ads=$ads, from=$from, topic=$topic, replyKeyboard=$replyKeyboard, inlineKeyboard=$inlineKeyboard, replyModel=$replyModel, form=$form, hasInlineKeyboard=$hasInlineKeyboard, hasForm=$hasForm, formQrcodeResult=$formQrcodeResult, formBarcodeResult=$formBarcodeResult, forwardData=$forwardData, forwardName=$forwardName, forwardType=$forwardType, forwardUserId=$forwardUserId, overLoad=$overLoad, showAvatar=$showAvatar, showName=$showName, avatarColor=$avatarColor, isSingleEmoji=$isSingleEmoji, isDownloaded=$isDownloaded, isUploading=$isUploading, jobId=$jobId, isQuoteForward=$isQuoteForward, webLinkModel=$webLinkModel, date=$date, isSecret=$isSecret, msgData=$msgData, oppositeId=$oppositeId, locationModel=$locationModel, roundVideo=$roundVideo, cover=$cover, seenTryTime=$seenTryTime, deliveryTryTime=$deliveryTryTime, brief=$brief, cacheGoogleMap=$cacheGoogleMap, currentAccount=$currentAccount, fileModel=$fileModel, fileStringModel=$fileStringModel, contentUri=$contentUri, lottiePath=$lottiePath)"
    }

    // Two models are equal only when every constructor field matches; body fields such as spans,
    // layout sizes and the server extras are ignored. replyModel is compared recursively, and
    // nullable fields use Kotlin's null-aware equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageModel) return false

        if (pollId != other.pollId) return false
        if (poll != other.poll) return false
        if (referenceServerId != other.referenceServerId) return false
        if (referenceChatroomId != other.referenceChatroomId) return false
        if (id != other.id) return false
        if (serverId != other.serverId) return false
        if (uniqueMessageId != other.uniqueMessageId) return false
        if (mention != other.mention) return false
        if (type != other.type) return false
        if (callType != other.callType) return false
        if (callState != other.callState) return false
        if (groupCallState != other.groupCallState) return false
        if (state != other.state) return false
        if (to != other.to) return false
        if (description != other.description) return false
        if (edit != other.edit) return false
        if (uri != other.uri) return false
        if (selectedOpengraph != other.selectedOpengraph) return false
        if (downloadId != other.downloadId) return false
        if (view != other.view) return false
        if (like != other.like) return false
        if (strDate != other.strDate) return false
        if (strDateAsString != other.strDateAsString) return false
        if (checked != other.checked) return false
        if (parseInfo != other.parseInfo) return false
        // Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
        // agrees with Float.hashCode below.
        if (progress.compareTo(other.progress) != 0) return false
        if (uRL != other.uRL) return false
        if (readyToAutoDownload != other.readyToAutoDownload) return false
        if (isMusicShuffled != other.isMusicShuffled) return false
        if (sameDay != other.sameDay) return false
        if (isFromSystem != other.isFromSystem) return false
        if (mediaSeek.compareTo(other.mediaSeek) != 0) return false
        if (mediaDuration != other.mediaDuration) return false
        if (msgType != other.msgType) return false
        if (replyId != other.replyId) return false
        if (deviceIdentifier != other.deviceIdentifier) return false
        if (likeCount != other.likeCount) return false
        if (commentsCount != other.commentsCount) return false
        if (viewCount != other.viewCount) return false
        if (ads != other.ads) return false
        if (from != other.from) return false
        if (topic != other.topic) return false
        if (replyKeyboard != other.replyKeyboard) return false
        if (inlineKeyboard != other.inlineKeyboard) return false
        if (replyModel != other.replyModel) return false
        if (form != other.form) return false
        if (hasInlineKeyboard != other.hasInlineKeyboard) return false
        if (hasForm != other.hasForm) return false
        if (formQrcodeResult != other.formQrcodeResult) return false
        if (formBarcodeResult != other.formBarcodeResult) return false
        if (forwardData != other.forwardData) return false
        if (forwardName != other.forwardName) return false
        if (forwardType != other.forwardType) return false
        if (forwardUserId != other.forwardUserId) return false
        if (overLoad != other.overLoad) return false
        if (showAvatar != other.showAvatar) return false
        if (showName != other.showName) return false
        if (avatarColor != other.avatarColor) return false
        if (isSingleEmoji != other.isSingleEmoji) return false
        if (isDownloaded != other.isDownloaded) return false
        if (isUploading != other.isUploading) return false
        if (jobId != other.jobId) return false
        if (isQuoteForward != other.isQuoteForward) return false
        if (webLinkModel != other.webLinkModel) return false
        if (date != other.date) return false
        if (isSecret != other.isSecret) return false
        if (msgData != other.msgData) return false
        if (oppositeId != other.oppositeId) return false
        if (locationModel != other.locationModel) return false
        if (roundVideo != other.roundVideo) return false
        if (cover != other.cover) return false
        if (seenTryTime != other.seenTryTime) return false
        if (deliveryTryTime != other.deliveryTryTime) return false
        if (brief != other.brief) return false
        if (cacheGoogleMap != other.cacheGoogleMap) return false
        if (currentAccount != other.currentAccount) return false
        if (fileModel != other.fileModel) return false
        if (fileStringModel != other.fileStringModel) return false
        if (contentUri != other.contentUri) return false
        if (lottiePath != other.lottiePath) return false

        return true
    }

    // Folds the same fields that equals compares, in the same order, with the usual multiply-by-31
    // step; a null contributes 0. All inputs are mutable, so changing a field while the model is a
    // key in a hash set or map leaves it filed under its old hash.
    override fun hashCode(): Int {
        var result = pollId.hashCode()
        result = 31 * result + (poll?.hashCode() ?: 0)
        result = 31 * result + referenceServerId.hashCode()
        result = 31 * result + referenceChatroomId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + serverId.hashCode()
        result = 31 * result + uniqueMessageId.hashCode()
        result = 31 * result + (mention?.hashCode() ?: 0)
        // Byte and Int fields are added directly, widened to Int, instead of through hashCode.
        result = 31 * result + type
        result = 31 * result + callType
        result = 31 * result + callState
        result = 31 * result + (groupCallState?.hashCode() ?: 0)
        result = 31 * result + state
        result = 31 * result + to.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + edit.hashCode()
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (selectedOpengraph?.hashCode() ?: 0)
        result = 31 * result + downloadId
        result = 31 * result + view
        result = 31 * result + like
        result = 31 * result + (strDate?.hashCode() ?: 0)
        result = 31 * result + (strDateAsString?.hashCode() ?: 0)
        result = 31 * result + checked.hashCode()
        result = 31 * result + parseInfo.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + (uRL?.hashCode() ?: 0)
        result = 31 * result + readyToAutoDownload.hashCode()
        result = 31 * result + isMusicShuffled.hashCode()
        result = 31 * result + (sameDay?.hashCode() ?: 0)
        result = 31 * result + isFromSystem.hashCode()
        result = 31 * result + mediaSeek.hashCode()
        result = 31 * result + mediaDuration.hashCode()
        result = 31 * result + (msgType?.hashCode() ?: 0)
        result = 31 * result + replyId.hashCode()
        result = 31 * result + deviceIdentifier.hashCode()
        result = 31 * result + likeCount
        result = 31 * result + commentsCount
        result = 31 * result + viewCount
        result = 31 * result + ads.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + (topic?.hashCode() ?: 0)
        result = 31 * result + (replyKeyboard?.hashCode() ?: 0)
        result = 31 * result + (inlineKeyboard?.hashCode() ?: 0)
        result = 31 * result + (replyModel?.hashCode() ?: 0)
        result = 31 * result + (form?.hashCode() ?: 0)
        result = 31 * result + hasInlineKeyboard.hashCode()
        result = 31 * result + hasForm.hashCode()
        result = 31 * result + (formQrcodeResult?.hashCode() ?: 0)
        result = 31 * result + (formBarcodeResult?.hashCode() ?: 0)
        result = 31 * result + (forwardData?.hashCode() ?: 0)
        result = 31 * result + (forwardName?.hashCode() ?: 0)
        result = 31 * result + forwardType.hashCode()
        result = 31 * result + forwardUserId
        result = 31 * result + (overLoad?.hashCode() ?: 0)
        result = 31 * result + (showAvatar?.hashCode() ?: 0)
        result = 31 * result + showName.hashCode()
        result = 31 * result + (avatarColor?.hashCode() ?: 0)
        result = 31 * result + isSingleEmoji.hashCode()
        result = 31 * result + isDownloaded.hashCode()
        result = 31 * result + isUploading.hashCode()
        result = 31 * result + (jobId?.hashCode() ?: 0)
        result = 31 * result + isQuoteForward.hashCode()
        result = 31 * result + (webLinkModel?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + isSecret.hashCode()
        result = 31 * result + (msgData?.hashCode() ?: 0)
        result = 31 * result + oppositeId
        result = 31 * result + (locationModel?.hashCode() ?: 0)
        result = 31 * result + (roundVideo?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + seenTryTime
        result = 31 * result + deliveryTryTime
        result = 31 * result + (brief?.hashCode() ?: 0)
        result = 31 * result + (cacheGoogleMap?.hashCode() ?: 0)
        result = 31 * result + currentAccount
        result = 31 * result + (fileModel?.hashCode() ?: 0)
        result = 31 * result + (fileStringModel?.hashCode() ?: 0)
        result = 31 * result + (contentUri?.hashCode() ?: 0)
        result = 31 * result + (lottiePath?.hashCode() ?: 0)
        return result
    }



    // @JvmField turns CREATOR into a static field, which is where the Android Parcelable machinery
    // looks for it.
    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<MessageModel?> = ParcelCreator()

        // bit 0x10 of the mask keeps the original id instead of the given one
        @JvmStatic
        fun copyWith(
            c: MessageModel,
            id: Long,
            mask: Int
        ): MessageModel {
            // Copies each constructor field by reference, so the copy shares the same poll,
            // mention array, sender, reply, location and file objects with c, and changes made to
            // one of those through either model show in both. With mask 0x10 the copy keeps c.id;
            // with mask 0 it takes the id argument, so copyWith(m, 7, 0) gives id 7. Body fields
            // are not copied and start at their declared values.
            return MessageModel(
                c.pollId,
                c.poll,
                c.referenceServerId,
                c.referenceChatroomId,
                if (mask and 0x10 != 0) c.id else id,
                c.serverId,
                c.uniqueMessageId,
                c.mention,
                c.type,
                c.callType,
                c.callState,
                c.groupCallState,
                c.state,
                c.to,
                c.description,
                c.edit,
                c.uri,
                c.selectedOpengraph,
                c.downloadId,
                c.view,
                c.like,
                c.strDate,
                c.strDateAsString,
                c.checked,
                c.parseInfo,
                c.progress,
                c.uRL,
                c.readyToAutoDownload,
                c.isMusicShuffled,
                c.sameDay,
                c.isFromSystem,
                c.mediaSeek,
                c.mediaDuration,
                c.msgType,
                c.replyId,
                c.deviceIdentifier,
                c.likeCount,
                c.commentsCount,
                c.viewCount,
                c.ads,
                c.from,
                c.topic,
                c.replyKeyboard,
                c.inlineKeyboard,
                c.replyModel,
                c.form,
                c.hasInlineKeyboard,
                c.hasForm,
                c.formQrcodeResult,
                c.formBarcodeResult,
                c.forwardData,
                c.forwardName,
                c.forwardType,
                c.forwardUserId,
                c.overLoad,
                c.showAvatar,
                c.showName,
                c.avatarColor,
                c.isSingleEmoji,
                c.isDownloaded,
                c.isUploading,
                c.jobId,
                c.isQuoteForward,
                c.webLinkModel,
                c.date,
                c.isSecret,
                c.msgData,
                c.oppositeId,
                c.locationModel,
                c.roundVideo,
                c.cover,
                c.seenTryTime,
                c.deliveryTryTime,
                c.brief,
                c.cacheGoogleMap,
                c.currentAccount,
                c.fileModel,
                c.fileStringModel,
                c.contentUri,
                c.lottiePath,

                )

        }

    }

    // Rebuilds a model from a parcel written by writeToParcel.
    class ParcelCreator : android.os.Parcelable.Creator<MessageModel?> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the reads below run in the same
         * order as the writes.
         */
        override fun createFromParcel(`in`: android.os.Parcel): MessageModel {
            // The three !! reads are pollId, deviceIdentifier and forwardType. These are non-null
            // String fields, so they are always written as non-null.
            return MessageModel(
                `in`.readString()!!, `in`.readParcelable<PollModel>(
                MessageModel::class.java.classLoader),
                `in`.readLong(),
                `in`.readLong(),
                `in`.readLong(),
                `in`.readLong(),
                `in`.readLong(),
                `in`.readString()?.let { JSONArray(it) },
                `in`.readByte(),
                `in`.readInt(),
                `in`.readInt(),
                if (`in`.readInt() == 0) null else GroupCallState.valueOf(`in`.readString()!!),
                `in`.readInt(),
                `in`.readLong(),
                `in`.readString(),
                `in`.readLong(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readFloat(),
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readFloat(),
                `in`.readLong(),
                `in`.readString(),
                `in`.readLong(),
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readSerializable() as SenderModel,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else createFromParcel(`in`),
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()?.let { JSONArray(it) },
                if (`in`.readInt() == 0) null else `in`.readInt()
                        != 0,
                `in`.readInt() != 0,
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readSerializable() as WebLinkModel?,
                `in`.readLong(),
                `in`.readInt() != 0,
                `in`.readString(),
                `in`.readInt(),
                `in`.readSerializable() as LocationModel?,
                if (`in`.readInt() == 0) null else `in`.readInt() !=
                        0,
                `in`.readString(),
                `in`.readInt(),
                `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt() !=
                        0,
                `in`.readString(),
                `in`.readInt(),
                `in`.readSerializable() as FileModel?,
                `in`.readString(),
                `in`.readParcelable<Uri>(MessageModel::class.java.classLoader),
                `in`.readString(),)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }

    }


}
