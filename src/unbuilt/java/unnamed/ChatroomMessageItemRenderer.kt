/*
 * Renders one chat message row by picking a composable that matches the message's content type,
 * then wiring the row's callbacks into it. Before branching, it folds any pending state entry for
 * the message into its status and meta. That merged status drives two things: the media fallback,
 * and whether the action callback may fire. The file, image, gif, voice, document, video and
 * sticker branches look up their media through one shared chain before rebuilding their content
 * with it. Most callbacks are wrapped so they receive the raw state parameter, while the
 * video-click path reads the merged state held by rememberUpdatedState.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pelbenix.messenger.mvvm.screens.chatroom.components.messagebubble.bubble.model.BubbleAvatarUiModel

/**
 * Has no members outside its companion, and being abstract it cannot be instantiated, so rendering
 * is reached only through the companion function.
 */
abstract class ChatroomMessageItemRenderer {
    companion object {
        @JvmStatic
        @Composable
        fun renderChatroomMessageItem(
            state: MessageItemState,
            index: Int,
            isFirst: Boolean,
            isLast: Boolean,
            isSelected: Boolean,
            isHighlighted: Boolean,
            mediaCache: Map<String, MessageMediaEntry>,
            stateEntries: Map<Long, MessageStateEntry>,
            mediaList: List<MessageMediaUpload>,
            sender: MessageSenderInfo?,
            avatar: BubbleAvatarUiModel?,
            selection: MessageSelection,
            showSender: Boolean,
            showTime: Boolean,
            alignment: MessageAlignment,
            itemStates: List<MessageItemState>,
            highlight: MessageSearchHighlight?,
            text: String?,
            showReply: Boolean,
            showEdited: Boolean,
            onReply: (MessageItemState) -> Unit,
            onForward: (MessageItemState) -> Unit,
            onCopy: (MessageItemState) -> Unit,
            onDelete: (MessageItemState) -> Unit,
            onEdit: (MessageItemState) -> Unit,
            onRetry: (MessageItemState) -> Unit,
            onLongPress: (MessageItemState) -> Unit,
            onAvatarClick: (MessageItemState) -> Unit,
            onSenderClick: (MessageItemState, Any?, Any?) -> Unit,
            onReplyClick: (MessageItemState) -> Unit,
            onPollVote: (MessageItemState, Any?) -> Unit,
            onMediaClick: (Any?) -> Unit,
            onLinkClick: (MessageItemState) -> Unit,
            onContactClick: (MessageMediaState, Any?) -> Unit,
            onLocationClick: (MessageItemState) -> Unit,
            onRetryClick: (MessageItemState) -> Unit,
            onVoicePlay: (MessageItemState, Any?) -> Unit,
            onVideoClick: (MessageItemState) -> Unit,
            onImageClick: (MessageItemState) -> Unit,
            onFileClick: (Any?) -> Unit,
            onActionClick: () -> Unit,
            onCardClick: () -> Unit,
            onBubbleClick: () -> Unit,
            keyboardActionOnClick: (MessageItemState) -> Unit,
            actionCallback: (MessageItemState) -> Unit,
            onStickerClick: (MessageItemState) -> Unit,
            onCancelClick: () -> Unit,
        ) {
            // Keyed on Unit, so onEdit runs once when this item first enters composition and is
            // not rerun on recomposition. It receives the raw state captured at that first
            // composition, not the merged copy built below.
            LaunchedEffect(Unit) { onEdit(state) }

            // A pending state entry for this message overrides its stored status and meta.
            val stateEntry = stateEntries[state.id]
            // This local, not state.status, is what every branch passes on and what the media
            // fallback tests for FAILED.
            var status = state.status
            if (stateEntry != null) {
                val deliveryState = stateEntry.deliveryState
                // Combines the stored status with the entry's remote id, delivery state and update
                // time. The result's deliveryState is what isDelivered and every FAILED check
                // below read.
                status = MessageStatus.merge(status, stateEntry.remoteId, deliveryState, stateEntry.updatedAt)
            }
            // Meta is handled differently from status: when an entry exists, its meta replaces the
            // stored meta outright rather than being combined with it.
            var meta = state.meta
            if (stateEntry != null) {
                meta = stateEntry.meta
            }
            // rememberUpdatedState keeps one State object across recompositions and writes the
            // newest merged copy into it each time. Callbacks that read updatedState.value at
            // click time therefore see the status and meta current at that moment. Only the
            // onVideoClick wrappers and the service row's click read it; every other wrapper
            // passes the raw state parameter.
            val updatedState = rememberUpdatedState(MessageItemState.withStatus(state, status, meta))
            // Only PENDING and FAILED count as undelivered. Example: for a FAILED message, the {
            // if (isDelivered) onActionClick() } wrappers below swallow the tap. For any other
            // delivery state, the tap reaches onActionClick.
            val isDelivered = status.deliveryState != MessageDeliveryState.PENDING &&
                status.deliveryState != MessageDeliveryState.FAILED

            // The smart cast picks exactly one branch. Content types not listed here fall to the
            // empty else branch at the end and render nothing.
            when (val content = state.content) {
                is MessageLinkContent -> {
                    // A row counts as in the selection when itemStates holds an entry with the
                    // same id, or when it is the last row. Example: itemStates empty and isLast
                    // false gives false; isLast true gives true even with itemStates empty. The
                    // separate itemStates.isNotEmpty() argument only tells the composable whether
                    // that list has any entries at all.
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    // onDelete, onLinkClick, onLongPress and onSenderClick are handed over
                    // unwrapped, so LinkMessage decides which values they receive. The wrapped
                    // slots pin the raw state.
                    LinkMessage(
                        state.id, index, content, alignment, highlight, inSelection, itemStates.isNotEmpty(),
                        sender, state.reactions, avatar, showSender, status, state.forwardInfo, meta, showReply,
                        showTime, showReply, { onLocationClick(state) }, { onVoicePlay(state, it) }, onDelete,
                        { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, onCardClick, { onRetryClick(state) }, onSenderClick,
                        null
                    )
                }
                is MessageContactContent -> {
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // Unlike most branches, this call passes no index, no avatar and no showSender
                    // flag. The content goes through unchanged, since contact rows do no media
                    // lookup.
                    ContactMessage(
                        state.id, content, alignment, highlight, inSelection, showTime, itemStates.isNotEmpty(),
                        sender, status, reactions, forwardInfo, meta, showReply, showReply,
                        { onVoicePlay(state, it) }, { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, onCardClick, { onRetryClick(state) }, onDelete,
                        { onLocationClick(state) }, null
                    )
                }
                is MessageLocationContent -> {
                    // formattedTime comes straight from the message state; the merged status and
                    // meta do not feed into it here.
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // Location content is passed as is. Only the media-bearing branches rebuild
                    // their content before rendering.
                    LocationMessage(
                        state.id, index, content, formattedTime, alignment, showReply, highlight, inSelection,
                        showTime, itemStates.isNotEmpty(), sender, reactions, showSender, avatar, status,
                        forwardInfo, meta, showReply, { onVoicePlay(state, it) },
                        { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, onCardClick, { onRetryClick(state) }, onSenderClick,
                        onDelete, { onLocationClick(state) }, null
                    )
                }
                is MessageFileContent -> {
                    // Media state comes from the cache, then from pending uploads, then from the message itself.
                    val media: MessageMediaState = mediaCache[content.mediaKey]
                        ?: mediaList.firstOrNull { it.messageId == state.id }
                        ?: if (status.deliveryState == MessageDeliveryState.FAILED) {
                            // Reached only when the cache has nothing under mediaKey and no upload
                            // matches, and the merged status is FAILED. Example: message 42,
                            // merged FAILED, no cache entry and no upload with messageId 42, gives
                            // FailedMediaState(42). If a cache entry does exist, it wins even
                            // though delivery failed.
                            FailedMediaState(state.id)
                        } else {
                            // Any other delivery state, PENDING included, falls back to the media
                            // the content already carries.
                            content.defaultMedia
                        }
                    val id = state.id
                    // withMedia returns the file content combined with the resolved media, so
                    // FileMessage gets its media from this argument rather than from the cache.
                    val fileContent = MessageFileContent.withMedia(content, media)
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // The contact-click slot adapts a two-argument callback: its first value goes
                    // to onContactClick together with the resolved media, and its second value is
                    // dropped.
                    FileMessage(
                        id, index, fileContent, alignment, formattedTime, showTime, highlight, inSelection,
                        showReply, itemStates.isNotEmpty(), reactions, sender, showSender, avatar, status,
                        forwardInfo, meta, showReply, { onCopy(state) }, { onRetry(state) }, keyboardActionOnClick,
                        onCancelClick, { value, _ -> onContactClick(media, value) }, { onLocationClick(state) },
                        { onVoicePlay(state, it) }, onDelete, { if (isDelivered) onActionClick() }, onCardClick,
                        onLinkClick, onLongPress, { onVideoClick(updatedState.value) }, { onRetryClick(state) },
                        onSenderClick, null
                    )
                }
                is MessageImageContent -> {
                    // firstOrNull means that when several uploads share this message's id, only
                    // the earliest one in mediaList is used.
                    val media: MessageMediaState = mediaCache[content.mediaKey]
                        ?: mediaList.firstOrNull { it.messageId == state.id }
                        ?: if (status.deliveryState == MessageDeliveryState.FAILED) {
                            FailedMediaState(state.id)
                        } else {
                            content.defaultMedia
                        }
                    val id = state.id
                    val imageContent = MessageImageContent.withMedia(content, media)
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // This is the only branch given isFirst and showEdited, and the only one that
                    // routes a slot to onImageClick, which receives the raw state.
                    ImageMessage(
                        id, index, imageContent, isFirst, formattedTime, alignment, inSelection, showReply,
                        showTime, itemStates.isNotEmpty(), reactions, highlight, showSender, avatar, status,
                        forwardInfo, meta, showReply, showEdited, { onLocationClick(state) }, sender,
                        { onCopy(state) }, { onRetry(state) }, { onVoicePlay(state, it) },
                        { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, onCardClick, { onImageClick(state) },
                        { onRetryClick(state) }, onSenderClick, onDelete, onCancelClick, keyboardActionOnClick, null
                    )
                }
                is MessageGifContent -> {
                    // The FAILED test reads the merged status. A pending entry reporting failure
                    // therefore switches the fallback even when the stored status has not failed.
                    val media: MessageMediaState = mediaCache[content.mediaKey]
                        ?: mediaList.firstOrNull { it.messageId == state.id }
                        ?: if (status.deliveryState == MessageDeliveryState.FAILED) {
                            FailedMediaState(state.id)
                        } else {
                            content.defaultMedia
                        }
                    val id = state.id
                    val gifContent = MessageGifContent.withMedia(content, media)
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // Gif rows wire onAvatarClick with the raw state, as document rows do,
                    // alongside the copy and retry wrappers.
                    GifMessage(
                        id, index, gifContent, formattedTime, alignment, highlight, inSelection, showReply,
                        itemStates.isNotEmpty(), reactions, avatar, showSender, status, forwardInfo, meta,
                        showReply, showTime, { onLocationClick(state) }, { onVoicePlay(state, it) },
                        { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, onCardClick, { onRetryClick(state) }, onSenderClick,
                        onDelete, { onCopy(state) }, { onRetry(state) }, sender, { onAvatarClick(state) },
                        keyboardActionOnClick, onCancelClick, null
                    )
                }
                is MessageVenueContent -> {
                    // Venue content needs no media lookup. This is the only branch that passes
                    // onBubbleClick through.
                    val id = state.id
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    VenueMessage(
                        id, index, content, formattedTime, alignment, highlight, inSelection,
                        itemStates.isNotEmpty(), reactions, avatar, showTime, showSender, sender, status,
                        forwardInfo, meta, showReply, showReply, { onLocationClick(state) },
                        { onVoicePlay(state, it) }, { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, onCardClick, onBubbleClick, { onRetryClick(state) },
                        onDelete, onSenderClick, null
                    )
                }
                is MessageContactCardContent -> {
                    val id = state.id
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // This is the only branch that routes a slot to onStickerClick, which receives
                    // the raw state.
                    ContactCardMessage(
                        id, index, content, formattedTime, alignment, highlight, inSelection,
                        itemStates.isNotEmpty(), showTime, reactions, avatar, showSender, status, forwardInfo,
                        sender, meta, showReply, showReply, { onLocationClick(state) },
                        { onVoicePlay(state, it) }, { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, onCardClick, { onStickerClick(state) },
                        { onRetryClick(state) }, onSenderClick, onDelete, null
                    )
                }
                is MessageVoiceContent -> {
                    // The shared selection applies only when it points at this message.
                    val voiceSelection = (selection as? SelectedMessage)
                        ?.takeIf { it.messageId == state.messageId }
                        ?: content.selection
                    // Media is resolved after the selection; both are folded into the content
                    // together on the next step.
                    val media: MessageMediaState = mediaCache[content.mediaKey]
                        ?: mediaList.firstOrNull { it.messageId == state.id }
                        ?: if (status.deliveryState == MessageDeliveryState.FAILED) {
                            FailedMediaState(state.id)
                        } else {
                            content.defaultMedia
                        }
                    // Example: selection is a SelectedMessage for a different messageId, so takeIf
                    // yields null and content.selection is kept. Note that the selection match
                    // compares messageId, while the upload lookup above compares state.id.
                    val voiceContent = MessageVoiceContent.withSelection(content, voiceSelection, media)
                    val id = state.id
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // Voice rows pass onReplyClick unwrapped and onForward with the raw state. One
                    // slot gets an empty lambda, so that action does nothing for voice messages.
                    VoiceMessage(
                        id, index, voiceContent, formattedTime, alignment, showTime, showReply, highlight,
                        inSelection, itemStates.isNotEmpty(), reactions, showSender, avatar, sender, status,
                        forwardInfo, meta, showReply, { onLocationClick(state) }, { onVoicePlay(state, it) },
                        { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, onCardClick, { onRetryClick(state) }, onReplyClick,
                        { onCopy(state) }, { onRetry(state) }, keyboardActionOnClick, onCancelClick,
                        { onForward(state) }, {}, onDelete, onSenderClick, null
                    )
                }
                is MessageTextContent -> {
                    // withQuery attaches the nullable text parameter to the content before
                    // rendering.
                    val textContent = MessageTextContent.withQuery(content, text)
                    val id = state.id
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // This is the only branch that wires onPollVote, which gets the raw state plus
                    // the slot's value, and onMediaClick, which gets only the first of its slot's
                    // two values.
                    TextMessage(
                        id, index, textContent, formattedTime, alignment, highlight, inSelection, showReply,
                        itemStates.isNotEmpty(), showTime, reactions, avatar, showSender, status, forwardInfo,
                        meta, showReply, { onVoicePlay(state, it) }, sender, { if (isDelivered) onActionClick() },
                        onLinkClick, onLongPress, { onVideoClick(updatedState.value) }, onCardClick,
                        { onRetryClick(state) }, { onLocationClick(state) }, { onPollVote(state, it) },
                        { value, _ -> onMediaClick(value) }, onDelete, onSenderClick, null
                    )
                }
                is MessageDocumentContent -> {
                    // Same cache, upload, failed and default order as the other media branches,
                    // checked against the merged status.
                    val media: MessageMediaState = mediaCache[content.mediaKey]
                        ?: mediaList.firstOrNull { it.messageId == state.id }
                        ?: if (status.deliveryState == MessageDeliveryState.FAILED) {
                            FailedMediaState(state.id)
                        } else {
                            content.defaultMedia
                        }
                    val id = state.id
                    val documentContent = MessageDocumentContent.withMedia(content, media)
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // Document rows, like gif rows, give onAvatarClick a slot bound to the raw
                    // state.
                    DocumentMessage(
                        id, index, documentContent, formattedTime, alignment, inSelection,
                        itemStates.isNotEmpty(), showTime, reactions, highlight, sender, showSender, avatar,
                        status, forwardInfo, meta, showReply, showReply, { onLocationClick(state) },
                        { onCopy(state) }, { onRetry(state) }, keyboardActionOnClick, onCancelClick,
                        { onAvatarClick(state) }, { onVoicePlay(state, it) }, { if (isDelivered) onActionClick() },
                        onLinkClick, onLongPress, { onVideoClick(updatedState.value) }, onCardClick,
                        { onRetryClick(state) }, onSenderClick, onDelete, null
                    )
                }
                is MessageVideoContent -> {
                    // The same rule as voice: the shared selection is used only when it is a
                    // SelectedMessage whose messageId matches this message; otherwise the
                    // content's own selection is kept.
                    val videoSelection = (selection as? SelectedMessage)
                        ?.takeIf { it.messageId == state.messageId }
                        ?: content.selection
                    // A selected row always shows LOADING, whatever the content's own playback
                    // state. An unselected row keeps content.playbackState unchanged.
                    val playbackState = if (isSelected) PlaybackState.LOADING else content.playbackState
                    val mediaKey = content.mediaKey
                    val media: MessageMediaState = mediaCache[mediaKey]
                        ?: mediaList.firstOrNull { it.messageId == state.id }
                        ?: if (status.deliveryState == MessageDeliveryState.FAILED) {
                            FailedMediaState(state.id)
                        } else {
                            content.defaultMedia
                        }
                    // withState folds the playback state, the chosen selection and the resolved
                    // media into the content in one step.
                    val videoContent = MessageVideoContent.withState(content, playbackState, videoSelection, media)
                    val id = state.id
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // Video rows are the only ones given isHighlighted, passed last after the null
                    // slot, and the only ones wiring onReply with the raw state.
                    VideoMessage(
                        id, index, videoContent, alignment, formattedTime, showTime, highlight, inSelection,
                        itemStates.isNotEmpty(), showReply, reactions, showSender, avatar, sender, status,
                        forwardInfo, meta, showReply, onReplyClick, { onCopy(state) }, { onRetry(state) },
                        onCancelClick, keyboardActionOnClick, { onForward(state) }, { onReply(state) },
                        { onLocationClick(state) }, { onVoicePlay(state, it) }, { if (isDelivered) onActionClick() },
                        onLinkClick, onLongPress, { onVideoClick(updatedState.value) }, onCardClick,
                        { onRetryClick(state) }, onSenderClick, onDelete, null, isHighlighted
                    )
                }
                is MessagePollContent -> {
                    // Poll rows get no index, no search highlight and no formattedTime, and their
                    // content goes through unchanged.
                    val id = state.id
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    PollMessage(
                        id, content, alignment, inSelection, itemStates.isNotEmpty(), showTime, reactions,
                        showSender, avatar, sender, status, forwardInfo, meta, showReply,
                        { onLocationClick(state) }, { onVoicePlay(state, it) }, { if (isDelivered) onActionClick() },
                        onCardClick, onLinkClick, onLongPress, { onVideoClick(updatedState.value) },
                        { onRetryClick(state) }, onSenderClick, null
                    )
                }
                is MessageAvatarContent -> {
                    val id = state.id
                    // Avatar rows ignore the highlight parameter and build their own from the
                    // primary chat color, so a search highlight passed in never reaches them.
                    val avatarHighlight = SearchHighlights.from(ChatColors.primary())
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // This is the only branch that passes actionCallback through, unwrapped.
                    AvatarMessage(
                        id, content, alignment, avatarHighlight, inSelection, showTime, itemStates.isNotEmpty(),
                        reactions, sender, avatar, showSender, status, forwardInfo, meta, showReply,
                        { onLocationClick(state) }, onCardClick, { onVoicePlay(state, it) },
                        { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, { onRetryClick(state) }, actionCallback,
                        onSenderClick, null
                    )
                }
                is MessageStickerContent -> {
                    // Sticker media follows the same lookup chain; a cache entry takes precedence
                    // even when the merged status is FAILED.
                    val media: MessageMediaState = mediaCache[content.mediaKey]
                        ?: mediaList.firstOrNull { it.messageId == state.id }
                        ?: if (status.deliveryState == MessageDeliveryState.FAILED) {
                            FailedMediaState(state.id)
                        } else {
                            content.defaultMedia
                        }
                    val id = state.id
                    val stickerContent = MessageStickerContent.withMedia(content, media)
                    val formattedTime = state.formattedTime
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // Sticker rows also get the copy and retry wrappers plus keyboardActionOnClick
                    // and onCancelClick, as the other media rows do.
                    StickerMessage(
                        id, index, stickerContent, formattedTime, alignment, highlight, showTime, inSelection,
                        itemStates.isNotEmpty(), reactions, sender, avatar, showSender, status, forwardInfo,
                        meta, showReply, { onLocationClick(state) }, { onVoicePlay(state, it) },
                        { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, onCardClick, { onRetryClick(state) }, onSenderClick,
                        { onCopy(state) }, { onRetry(state) }, keyboardActionOnClick, onCancelClick, null
                    )
                }
                is MessageEventContent -> {
                    // Event rows never call onVoicePlay: an empty lambda sits among their
                    // callbacks where most branches put the onVoicePlay wrapper.
                    val id = state.id
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    EventMessage(
                        id, index, content, alignment, highlight, inSelection, itemStates.isNotEmpty(), showTime,
                        reactions, avatar, showSender, status, forwardInfo, meta, showReply, showReply,
                        { onLocationClick(state) }, {}, { if (isDelivered) onActionClick() }, onLinkClick,
                        onLongPress, { onVideoClick(updatedState.value) }, onCardClick, { onRetryClick(state) },
                        onSenderClick, onDelete, sender, null
                    )
                }
                is MessageUnsupportedContent -> {
                    // Unsupported rows receive only the content and two callbacks. The first is
                    // the video-click path with the merged state. The second is a two-argument
                    // slot that forwards just its first value to onFileClick. No selection,
                    // status, sender or reactions are passed.
                    UnsupportedMessage(
                        content, { onVideoClick(updatedState.value) }, { value, _ -> onFileClick(value) }, null
                    )
                }
                is MessageServiceContent -> {
                    // Read in the composable body and handed to resolveText, which turns the
                    // service content into text plus annotations for the label.
                    val context = LocalContext.current
                    // Service rows are drawn inline rather than through a per-type composable: a
                    // full-width box with 4dp of vertical padding, whose whole area clicks through
                    // to onVideoClick with the merged state.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp)
                            .bubbleClickable(onClick = { onVideoClick(updatedState.value) })
                    ) {
                        val serviceText = MessageServiceContent.resolveText(content, context)
                        // The label is centered in the box. Its callback forwards only its first
                        // value to onFileClick, just as the unsupported branch does.
                        ServiceMessageLabel(
                            ServiceMessageTextUiModel(serviceText.text, serviceText.annotations),
                            Modifier.align(Alignment.Center),
                            { value, _ -> onFileClick(value) }
                        )
                    }
                }
                is MessageAudioContent -> {
                    val id = state.id
                    val inSelection = itemStates.any { it.id == state.id } || isLast
                    val forwardInfo = state.forwardInfo
                    val reactions = state.reactions
                    // Audio content is passed unchanged with no media lookup, unlike voice
                    // content, so mediaCache and pending uploads have no effect on audio rows.
                    AudioMessage(
                        id, index, content, alignment, highlight, inSelection, itemStates.isNotEmpty(), showTime,
                        sender, reactions, avatar, showSender, status, forwardInfo, meta, showReply, showReply,
                        { onLocationClick(state) }, { onVoicePlay(state, it) }, onDelete,
                        { if (isDelivered) onActionClick() }, onLinkClick, onLongPress,
                        { onVideoClick(updatedState.value) }, onCardClick, { onRetryClick(state) }, onSenderClick,
                        null
                    )
                }
                else -> {}
            }
        }
    }
}
