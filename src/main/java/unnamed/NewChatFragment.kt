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
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.controller.ContactController
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.messenger.mvvm.screens.newchat.NewChatViewModel
import com.pelbenix.nasimrezvan.R

/**
 * The new-chat screen (NewChatViewModel): a new group or channel, the account's contacts, and what
 * the search finds (a user by phone number, public groups and channels by name or link). A tap on
 * a person opens the private chat with them; on a group or channel, the chat, which one who is no
 * member can join from there.
 */
class NewChatFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[NewChatViewModel::class.java]
        return composeScreen(inflater.context) { NewChatScreen(viewModel) }
    }

    @Composable
    private fun NewChatScreen(viewModel: NewChatViewModel) {
        val state by viewModel.uiState.collectAsState()
        ScreenTitle(stringResource(R.string.ms_new_chat))
        ScreenField(state.searchQuery, stringResource(R.string.ms_search_people)) { viewModel.search(it) }
        LazyColumn {
            item { ScreenRow(stringResource(R.string.ms_new_group), letters = "+") { create("group") } }
            item { ScreenRow(stringResource(R.string.ms_new_channel), letters = "+") { create("channel") } }
            items(viewModel.contacts.value.data, key = { "u" + it.gapUID }) { contact ->
                ScreenRow(contact.title, contact.phone, contact.letterAvatar, contact.backColor) {
                    // A user found by number joins the account's users, so the chat shows their name or number.
                    val users = ContactController.getInstance(currentAccount)
                    if (users.getUser(contact.gapUID) == null) {
                        users.updateUser(contact.gapUID, null, contact.title, null, false)
                        users.getUser(contact.gapUID).setMobile(contact.phone)
                    }
                    open(OpenChatArgs(contact.gapUID, 0, 0, false))
                }
            }
            if (viewModel.chats.value.data.isNotEmpty()) {
                item { ScreenHeading(stringResource(R.string.ms_chats_found)) }
            }
            items(viewModel.chats.value.data, key = { "c" + it.id }) { item ->
                val chat = ChatController.getInstance(currentAccount).getChatroom(item.id)
                ScreenRow(chat.name.orEmpty(), "@" + chat.username, AndroidUtilities.getInitials(chat.name), ContactItem.color(chat.id)) {
                    open(OpenChatArgs(0, chat.id, 0, false))
                }
            }
        }
    }

    private fun open(args: OpenChatArgs) {
        goBack()
        SmsApp.eventBus().post(args)
    }

    private fun create(type: String) {
        push(CreateGroupFragment.newInstance(type), CreateGroupFragment.TAG)
    }
}
