/*
 * Lets the user pick a contact or group from ShareContactViewModel's search results, then sends
 * the contact given in the fragment's arguments there as a msgContact message. onCreateView builds
 * the view model for the current account's ContactRepository and hosts the Compose screen. A row
 * click resolves a chat id (privateChat for a user, the group's own id otherwise) and calls share.
 * share sends the JSON and leaves the screen at once. When the send callback reports a successful
 * update, it posts an OpenChatArgs for the message's destination on the event bus.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.controller.ChatMessageManager
import com.pelbenix.messenger.model.MessageModel
import com.pelbenix.messenger.mvvm.screens.sharecontact.ShareContactViewModel
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R
import org.json.JSONObject

/**
 * Shares a contact ("name" and "phone" arguments) with a contact or a group the search finds
 * (ShareContactViewModel): it goes there as a contact message, and that chat opens.
 */
class ShareContactFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val account = currentAccount
        // ViewModelProvider runs the initializer only when this fragment has no
        // ShareContactViewModel yet, so after a configuration change the existing one, with its
        // query and results, is reused.
        val viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { ShareContactViewModel(ContactRepository(account)) }
        })[ShareContactViewModel::class.java]
        return composeScreen(inflater.context) { ShareContactScreen(viewModel) }
    }

    @Composable
    private fun ShareContactScreen(viewModel: ShareContactViewModel) {
        val state by viewModel.uiState.collectAsState()
        // The results are flows inside the state, so they are collected separately; until their
        // first emission the lists start empty and no rows show.
        val contacts by state.contactResults.collectAsState(ContactSearchResult(emptyList()))
        val groups by state.groupResults.collectAsState(GroupSearchResult(emptyList()))
        ScreenTitle(stringResource(R.string.ms_share_contact_title))
        ScreenField(state.query, stringResource(R.string.ms_search_people)) { viewModel.search(it) }
        LazyColumn {
            // LazyColumn rejects duplicate keys, so users and groups get different prefixes: user
            // 42 keys as "u42" and group 42 as "c42".
            items(contacts.contacts, key = { "u" + it.gapUID }) { contact ->
                ScreenRow(contact.title, contact.phone, contact.letterAvatar, contact.backColor) { share(privateChat(contact.gapUID)) }
            }
            items(groups.groups, key = { "c" + it.id }) { item ->
                val chat = ChatController.getInstance(currentAccount).getChatroom(item.id)
                // The chat name may be null: the title falls back to an empty string, and the
                // avatar colour comes from the chat id rather than the name.
                ScreenRow(chat.name.orEmpty(), null, AndroidUtilities.getInitials(chat.name), ContactItem.color(chat.id)) { share(chat.id) }
            }
        }
    }

    /** The private chat with the user; one this device makes when there is none yet. */
    private fun privateChat(userId: Int): Long {
        val chats = ChatController.getInstance(currentAccount)
        val chat = chats.getChatroomByIdentifier(userId)
        // An id of 0 means no private chat with this user exists yet. In that case one is created
        // between the logged-in user and this user, and its new id is returned.
        return if (chat.id != 0L) chat.id else chats.createChatroom(AccountManager2.getInstance(currentAccount).userId, userId).id
    }

    /** Sends the contact to the chat; the chat opens once the server has the message. */
    private fun share(chatId: Long) {
        val args = requireArguments()
        // requireArguments throws when the fragment was built without newInstance. A missing name
        // or phone puts null into org.json's put, which leaves that key out of the message.
        val contact = JSONObject().put("name", args.getString("name")).put("phone", args.getString("phone"))
        ChatMessageManager.getInstance(currentAccount).sendMessage(null, chatId, "msgContact", contact.toString(), null, null,
            MessageModel(), 0L, "", false, null, object : ChatMessageManager.SendCallback {
                override fun onAdded(message: MessageModel, success: Boolean) {}

                override fun onUpdated(message: MessageModel, success: Boolean) {
                    // Nothing opens when the update reports failure, and onAdded is ignored, so
                    // the chat opens only once the send has succeeded.
                    if (success) SmsApp.eventBus().post(OpenChatArgs(0, message.to, 0, false))
                }
            })
        // Runs right after sendMessage is called, without waiting for its callbacks; the chat
        // opens later through the event.
        goBack()
    }

    companion object {
        const val TAG = "share_contact"

        @JvmStatic
        fun newInstance(name: String, phone: String) = ShareContactFragment().apply {
            arguments = Bundle().apply {
                putString("name", name)
                putString("phone", phone)
            }
        }
    }
}
