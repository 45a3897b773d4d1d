package unnamed

import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ChatController
import org.json.JSONException
import org.json.JSONObject

/**
 * What an account's pushes ask of the device beside messages and calls: a chat removed on the
 * server is taken off the account (RemoveChatroomWorker runs it).
 */
class CallMessenger private constructor(private val account: Int) {

    /**
     * Takes the chat the push's body names ({"to": <chat id>}) off the account's chats; false when
     * the body names none. The push's topic is not read.
     */
    fun removeChatroom(body: String?, topic: String?): Boolean {
        val chatId = try {
            JSONObject(body ?: return false).optLong("to")
        } catch (e: JSONException) {
            return false
        }
        if (chatId == 0L) return false
        ChatController.getInstance(account).closeChat(chatId)
        ChatController.getInstance(account).deleteChat(chatId)
        return true
    }

    companion object {
        private val instances = arrayOfNulls<CallMessenger>(AccountManager2.MAX_ACCOUNTS)

        @JvmStatic
        @Synchronized
        fun getInstance(account: Int): CallMessenger = instances[account] ?: CallMessenger(account).also { instances[account] = it }
    }
}
