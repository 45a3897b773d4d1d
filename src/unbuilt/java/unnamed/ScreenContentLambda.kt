/*
 * Adapts two composable bodies to a two-argument function that receives a Composer and change
 * flags, and picks one by the kind set in the constructor. Kind 0 reads the chat screen state,
 * works out whether the peer is the system peer or the signed-in user, and renders ChatroomTopBar
 * with the input text, scroll state and callbacks. Kind 1 shows media player content inside
 * AnimatedVisibility, driven by a boolean MutableState. The fields are typed loosely, so each
 * constructor stores its own arguments and invoke casts them back to the types that match kind.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.pelbenix.messenger.controller.AccountManager2

class ScreenContentLambda : BinaryFunction {
    /**
     * The first constructor sets 0 and the second sets 1. invoke treats any value other than 0 as
     * the media player case.
     */
    val kind: Int
    /**
     * What these fields hold depends on kind. In kind 1, chatroomState holds the visibility
     * MutableState, inputState holds the MediaViewerState and scrollState holds the MediaSource.
     */
    val chatroomState: Any?
    val inputState: Any?
    val scrollState: Any?
    val onRetryAction: FunctionBase
    val onEventCallback: Callback1
    val onMessageAction: FunctionBase
    val onContentAction: ActionFunction
    val onLongPressAction: FunctionBase
    val onSendAction: ActionFunction
    val onDismissAction: Any?

    constructor(
        chatroomState: ChatroomViewState,
        inputState: ChatroomInput,
        scrollState: ListScrollState,
        onContentAction: ActionFunction,
        onSendAction: ActionFunction,
        onRetryAction: ActionFunction,
        onMessageAction: ActionFunction,
        onLongPressAction: ActionFunction,
        onDismissAction: ActionFunction,
        onEventCallback: Callback1,
    ) {
        kind = 0
        this.chatroomState = chatroomState
        this.inputState = inputState
        this.scrollState = scrollState
        this.onContentAction = onContentAction
        this.onSendAction = onSendAction
        this.onRetryAction = onRetryAction
        this.onMessageAction = onMessageAction
        this.onLongPressAction = onLongPressAction
        this.onDismissAction = onDismissAction
        this.onEventCallback = onEventCallback
    }

    /**
     * Unlike in the first constructor, onDismissAction here is a MutableState that is passed
     * through to the media content rather than called.
     */
    constructor(
        chatroomState: MutableState<*>,
        inputState: MediaViewerState,
        scrollState: MediaSource,
        onRetryAction: BinaryFunction,
        onEventCallback: Callback1,
        onMessageAction: Callback1,
        onContentAction: ActionFunction,
        onLongPressAction: Callback1,
        onSendAction: ActionFunction,
        onDismissAction: MutableState<*>,
    ) {
        kind = 1
        this.chatroomState = chatroomState
        this.inputState = inputState
        this.scrollState = scrollState
        this.onRetryAction = onRetryAction
        this.onEventCallback = onEventCallback
        this.onMessageAction = onMessageAction
        this.onContentAction = onContentAction
        this.onLongPressAction = onLongPressAction
        this.onSendAction = onSendAction
        this.onDismissAction = onDismissAction
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 carries the change flags. Its low bits decide below whether the body can be skipped.
        val p2 = p2 as Int
        if (kind == 0) {
            val screenState = chatroomState as ChatroomViewState
            val input = inputState as ChatroomInput
            val scroll = scrollState as ListScrollState
            val onRetry = onRetryAction as ActionFunction
            val onMessage = onMessageAction as ActionFunction
            val onLongPress = onLongPressAction as ActionFunction
            val onDismiss = onDismissAction as ActionFunction
            val it = p1 as Composer
            // When the low two bits equal 2 and the composer allows skipping, the body is not
            // recomposed, and skipToGroupEnd keeps the composer's group position in step.
            if (!it.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                it.skipToGroupEnd()
            } else {
                // Trace events are emitted only while tracing is in progress, and the start and
                // end calls are paired around the body.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -834724821,
                        p2,
                        -1,
                        "com.pelbenix.messenger.mvvm.screens.chatroom.ChatroomScreen.<anonymous> (ChatroomScreen.kt:863)"
                    )
                }
                val content = screenState.content
                val header = content.header
                val isSelectionMode = content.isSelectionMode
                val peer = content.peer
                // Both flags are false when there is no peer. A peer with id 1 counts as the
                // system peer, and a peer whose id equals the current account's user id counts as
                // the current user.
                val isSystemPeer = peer != null && peer.id == 1
                val isCurrentUser = peer != null &&
                    peer.id == AccountManager2.getInstance(AccountManager2.currentAccount()).getUserId()
                // onContentAction, onSendAction and onEventCallback come straight from the fields
                // because they already have the needed types. The other callbacks come from the
                // casts above.
                ChatroomTopBar.show(
                    header,
                    isSelectionMode,
                    isSystemPeer,
                    isCurrentUser,
                    screenState.title,
                    input.text,
                    scroll,
                    onContentAction,
                    onSendAction,
                    onRetry,
                    onMessage,
                    onLongPress,
                    onDismiss,
                    onEventCallback,
                    it,
                    0x0,
                    0x0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } else {
            // The state's value must be a Boolean, or the cast passed to AnimatedVisibility
            // throws. The value shows and hides the media content with a fade-in and a fade-out.
            val state: State<*> = chatroomState as MutableState<*>
            val zoomState = inputState as MediaViewerState
            val source = scrollState as MediaSource
            val onRetry = onRetryAction as BinaryFunction
            val onMessage = onMessageAction as Callback1
            val onLongPress = onLongPressAction as Callback1
            val visibleState = onDismissAction as MutableState<*>
            val it = p1 as Composer
            if (!it.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                it.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-2125843952, p2, -1, "com.pelbenix.messenger.mvvm.screens.mediaplayer.MediaPlayerScreen.<anonymous> (MediaPlayerScreen.kt:169)")
                }
                // rememberComposableLambda keeps one composable wrapper across recompositions and
                // takes the newly built MediaPlayerContent as its body. That content receives
                // every field except the visibility state in chatroomState.
                AnimatedVisibility(
                    state.value as Boolean,
                    null,
                    fadeIn(),
                    fadeOut(),
                    null,
                    rememberComposableLambda(
                        -1080731080,
                        true,
                        MediaPlayerContent(
                            zoomState,
                            source,
                            onRetry,
                            onEventCallback,
                            onMessage,
                            onContentAction,
                            onLongPress,
                            onSendAction,
                            visibleState
                        ),
                        it,
                        54
                    ),
                    it,
                    200064,
                    18
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
        // Both kinds, including the skipped path, return the shared unit result.
        return UnitResult.INSTANCE
    }
}
