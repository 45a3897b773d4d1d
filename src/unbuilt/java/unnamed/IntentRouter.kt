/*
 * Decides whether an Android Intent belongs to one of seven routes, picked by the integer
 * routeType, and turns a matching intent into IntentAction values passed to a suspend emit
 * callback. matches is a cheap test on the action or extras. handle sends the intent to one
 * private method per route, which may read per-account stores looked up by currentAccount. The
 * returned Boolean tells whether the route consumed the intent. A route that matched can still
 * return false from handle, as the switch-account and forward/reply routes do.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import com.pelbenix.messenger.util.AndroidUtilities
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject

/**
 * routeType is the only state. Values 0 to 5 choose a specific route, and any other value falls to
 * the chat_room-extra route.
 */
class IntentRouter(val routeType: Int) : IntentHandler {

    override fun matches(intent: Intent): Boolean {
        return when (routeType) {
            0 -> { // SwitchAccount
                // -2 is the sentinel default, and the hasExtra check rules out the case where that
                // default was returned only because the extra is missing.
                val currentAccount = intent.getIntExtra("currentAccount", -2)
                intent.hasExtra("currentAccount") && currentAccount != -2
            }
            1 -> true // OpenChatroom (always matches)
            2 -> { // InboxNotification
                val action = intent.action
                action != null && action.startsWith("InboxNotification")
            }
            3 -> { // ForwardOrReply
                val action = intent.action
                action != null && (action == "com.pelbenix.nasimrezvanaction.FORWARD" ||
                        action == "com.pelbenix.nasimrezvanaction.REPLY")
            }
            4 -> { // MusicService
                val action = intent.action
                action != null && (action == "com.pelbenix.nasimrezvan.action.MUSIC_SERVICE" ||
                        action == "com.pelbenix.nasimrezvan.action.MUSIC_SERVICE_LEGACY")
            }
            5 -> { // RouteMessage
                Intent.ACTION_MAIN == intent.action &&
                        intent.extras != null && intent.hasExtra("message")
            }
            else -> { // OpenChatroomExtra
                "open_chat" == intent.action
            }
        }
    }

    /**
     * Returns true for every route except switchAccount and forwardOrReply, which can decline.
     * routeMessage can also throw CancellationException.
     */
    override suspend fun handle(
        intent: Intent,
        currentAccount: Int,
        emit: suspend (IntentAction) -> Unit
    ): Boolean {
        return when (routeType) {
            0 -> switchAccount(intent, currentAccount, emit)
            1 -> openChatroom(intent, currentAccount, emit)
            2 -> {
                emit(ReplyAction)
                true
            }
            3 -> forwardOrReply(intent, currentAccount, emit)
            4 -> {
                emit(ChatAction)
                true
            }
            5 -> routeMessage(intent, currentAccount, emit)
            else -> openChatroomExtra(intent, emit)
        }
    }

    private suspend fun switchAccount(
        intent: Intent, currentAccount: Int, emit: suspend (IntentAction) -> Unit
    ): Boolean {
        // Repeats the test from matches and also declines a switch to the account already active.
        // With currentAccount 0, an extra of 1 emits AccountSwitchAction(1, intent), while an
        // extra of 0 returns false.
        val intentCurrentAccount = intent.getIntExtra("currentAccount", -2)
        if (!intent.hasExtra("currentAccount") || intentCurrentAccount == -2 || intentCurrentAccount == currentAccount) {
            return false
        }
        emit(AccountSwitchAction(intentCurrentAccount, intent))
        return true
    }

    private suspend fun openChatroom(
        intent: Intent, currentAccount: Int, emit: suspend (IntentAction) -> Unit
    ): Boolean {
        // The action is compared ignoring case, so "OPENCHATROOM" takes this branch too. A
        // chatRoomId of 0 or a missing one skips to the extras checks below.
        if ("openChatroom".equals(intent.action, ignoreCase = true)) {
            val roomId = intent.getLongExtra("chatRoomId", 0L)
            if (roomId != 0L) {
                val db = AccountDatabase2.getInstance(currentAccount)
                // For room 5, a status above 0 emits ChatRoomAction(5), and otherwise it emits
                // OpenChatroomArgs(chatroomId = 5).
                return if (db.getChatRoom(roomId).status > 0) {
                    emit(ChatRoomAction(roomId))
                    true
                } else {
                    emit(OpenChatroomArgs(chatroomId = roomId))
                    true
                }
            }
        }

        if (intent.extras != null) {
            val forward = intent.getBooleanExtra("forward", false)
            val chatroomId = intent.getLongExtra("chatRoomId", 0L)
            val userId = intent.getIntExtra("identifier", 0)
            // Order sets precedence. forward wins even when chatroomId is 0, a non-zero chatroomId
            // comes next with userId forced to 0, and only then does a positive identifier open by
            // user.
            if (forward) {
                emit(OpenChatroomArgs(chatroomId = chatroomId, userId = userId, isForward = true))
                return true
            } else if (chatroomId != 0L) {
                emit(OpenChatroomArgs(chatroomId = chatroomId, userId = 0, isForward = false))
                return true
            } else if (userId > 0) {
                emit(OpenChatroomArgs(chatroomId = chatroomId, userId = userId, isForward = false))
                return true
            }
        }

        val data = intent.data
        if (data != null) {
            val uri = data.toString()
            var isGapUrl = uri.startsWith("gap://")
            if (!isGapUrl) {
                val lowerCaseUri = uri.lowercase()
                LegacyComponents.getInstance(false).initialize()
                val gapUrlPattern = "(http[s]?\\:\\/\\/)?(w{3}\\.)?(app-one.example|app-two.example|app-three.example|app-four.example|app-five.example)(\\/.+)"
                isGapUrl = AndroidUtilities.matchesPattern(lowerCaseUri, gapUrlPattern)
            }
            if (isGapUrl) {
                val fullName = ContactStore.getInstance(currentAccount).getCurrentUser()?.getFullName()
                // DataUriAction is emitted only when the current user has a non-empty full name
                // and the account has a non-empty token. Otherwise the method falls through.
                if (!TextUtils.isEmpty(fullName) && !TextUtils.isEmpty(UserStore.getInstance(currentAccount).getToken())) {
                    emit(DataUriAction(data))
                    return true
                }
            }
        }
        // Reached by every intent not handled above, so this route never returns false.
        runIfAllowed(emit)
        return true
    }

    private suspend fun forwardOrReply(
        intent: Intent, currentAccount: Int, emit: suspend (IntentAction) -> Unit
    ): Boolean {
        // An intent with no action is declined.
        val action = intent.action ?: return false
        if (action == "com.pelbenix.nasimrezvanaction.FORWARD") {
            val forwardResult = ForwardAction
            emit(forwardResult)
            return true
        } else if (action == "com.pelbenix.nasimrezvanaction.REPLY") {
            // The reply path emits two actions in order. If the chatroomId or serverMessageId
            // extras are missing, each defaults to 0 in the OpenChatroomArgs.
            val replyResult = ReplyAction
            emit(replyResult)
            val chatroomId = intent.getLongExtra("chatroomId", 0L)
            val messageId = intent.getLongExtra("serverMessageId", 0L)
            emit(OpenChatroomArgs(chatroomId = chatroomId, replyMessageId = messageId))
            return true
        }
        return false
    }

    private suspend fun routeMessage(
        intent: Intent, currentAccount: Int, emit: suspend (IntentAction) -> Unit
    ): Boolean {
        try {
            val messageJson = intent.getStringExtra("message")
            // A missing or empty message is still consumed. Only the readiness-gated SuspendMarker
            // may be emitted.
            if (messageJson.isNullOrEmpty()) {
                runIfAllowed(emit)
                return true
            }

            // Malformed JSON throws here and lands in the generic catch below, which emits
            // MainAction before runIfAllowed.
            val jsonData = JSONObject(messageJson)
            if (jsonData.has("to") && !jsonData.isNull("to")) {
                val chatroomId = jsonData.getLong("to")
                val debug = FeatureFlags.isEnabled()
                val db = AccountDatabase2.getInstance(currentAccount)
                val listedChatrooms = db.getIdList(12L)
                val isListed = listedChatrooms != null && listedChatrooms.contains(chatroomId)

                // When the flag is on and the target chatroom is absent from the id list, the
                // intent is consumed with nothing emitted.
                if (debug && !isListed) {
                    return true
                }

                // Without toUserID, the block is skipped and true is returned with nothing
                // emitted.
                if (jsonData.has("toUserID") && !jsonData.isNull("toUserID")) {
                    val userId = jsonData.getInt("toUserID")
                    // A message addressed to a different user switches to the account that
                    // UserStore maps to that user, and routing stops there.
                    if (userId != UserStore.getInstance(currentAccount).getUserId()) {
                        val accountId = UserStore.getAccountForUser(userId)
                        emit(AccountSwitchAction(accountId, intent))
                        return true
                    }
                    if (jsonData.has("from")) {
                        val fromJson = jsonData.getJSONObject("from")
                        if (fromJson.has("id")) {
                            val fromUserId = fromJson.getInt("id")
                            try {
                                // A JSONException from a missing user, uuid or isDeleted field is
                                // caught here, so routing goes on. A bad "from" object or a bad
                                // "id" still reaches the outer catch.
                                ContactStore.getInstance(currentAccount).saveUser(
                                    fromUserId,
                                    fromJson.getString("user"),
                                    if (fromJson.has("name") && !fromJson.isNull("name")) fromJson.getString("name") else "",
                                    fromJson.getString("uuid"),
                                    fromJson.getBoolean("isDeleted")
                                )
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    emit(WaitAction(StringIds.please_wait_))

                    // Suspends until ResultCallback resumes the continuation handed to it.
                    // MainAction and the chatroom opening therefore wait for the posted task, and
                    // cancelling the coroutine ends the wait.
                    suspendCancellableCoroutine<Any?> { continuation ->
                        ControllerThreads.instance.post(
                            TaskRunnable(AccountDatabase2.getInstance(currentAccount), chatroomId, 11, ResultCallback(continuation))
                        )
                    }

                    emit(MainAction)
                    // The chatroom is opened only if it is not already the current one.
                    if (AccountDatabase2.getInstance(currentAccount).currentChatroomId != chatroomId) {
                        var messageId = intent.getLongExtra("messageID", 0L)
                        if (messageId == 0L) {
                            val messageIdStr = intent.getStringExtra("messageID")
                            if (messageIdStr != null) {
                                // Falls back to a string extra. "42" yields 42, and an unparsable
                                // value such as "abc" leaves messageId at 0.
                                messageId = messageIdStr.toLongOrNull() ?: 0L
                            }
                        }
                        emit(OpenChatroomArgs(chatroomId = chatroomId, messageId = messageId))
                    }
                }
                return true
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation, including cancellation during the wait
            // above, propagates instead of being treated as a routing error.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            emit(MainAction)
            runIfAllowed(emit)
            return true
        }
        // Reached when the JSON has no usable "to" field.
        runIfAllowed(emit)
        return true
    }

    private suspend fun openChatroomExtra(
        intent: Intent, emit: suspend (IntentAction) -> Unit
    ): Boolean {
        val roomId = intent.getLongExtra("chatroom_id", 0L)
        if (roomId != 0L) {
            // A missing or 0 chatroom_id emits nothing, yet the intent is still reported as
            // handled.
            emit(OpenChatroomArgs(chatroomId = roomId))
        }
        return true
    }

    companion object {
        /**
         * Shared by the routes as their fallback. It emits SuspendMarker only when
         * AndroidUtilities.isReady() returns true, and otherwise does nothing.
         */
        private suspend fun runIfAllowed(emit: suspend (IntentAction) -> Unit) {
            LegacyComponents.getInstance(false).config
            if (AndroidUtilities.isReady()) {
                emit(SuspendMarker)
            }
        }
    }
}
