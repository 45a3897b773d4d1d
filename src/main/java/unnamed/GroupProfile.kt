/*
 * Builds a chat's profile screen in Compose and acts on it through ChatApi. create registers Back
 * handling and hosts Content. Content fetches the members once per chat id. The replies from that
 * fetch, the comments switch, adding a contact and a member's options all pass through one show
 * callback, which stores the chat and replaces the member list. The chat is a plain object read
 * from ChatController, so a counter bumped after each change makes the screen recompose and read
 * it again.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ChatApi
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.controller.ContactController
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.ChatroomConfigRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.GroupAdminRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.JoinChatroomRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.UsersKickDataRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomResponseData
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.UserResponse
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R

/**
 * A group's or channel's profile (the chat header's tap): its description, link and members, each
 * with its role. Its admins also edit the name and description, change the link, add contacts as
 * members, turn a channel's comments on or off and remove members; its owner names admins.
 */
object GroupProfile {
    /**
     * Needs a fragment attached to an activity, since requireActivity and requireContext throw
     * otherwise; the Back callback is bound to the fragment's lifecycle.
     */
    @JvmStatic
    fun create(fragment: BaseFragment, chatId: Long): View {
        // Over the chat screen, Back leaves the profile back to the chat.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, BackPressedCallback(26, fragment))
        return composeScreen(fragment.requireContext()) { Content(fragment, chatId) }
    }

    @Composable
    private fun Content(fragment: BaseFragment, chatId: Long) {
        val account = BaseFragment.currentAccount
        val chat = ChatController.getInstance(account).getChatroom(chatId)
        // members starts empty and fills only when a reply arrives; changes carries no meaning
        // beyond forcing recomposition.
        val members = remember { mutableStateListOf<UserResponse>() }
        var changes by remember { mutableIntStateOf(0) }
        var editing by remember { mutableStateOf(false) }
        var adding by remember { mutableStateOf(false) }
        // A reply with the members: the chat and its members as the server has them now.
        val show = { data: ChatroomResponseData? ->
            if (data != null) {
                // The reply is stored as the chat before the list is swapped and the counter
                // bumped; a null reply leaves everything as it was.
                ChatController.getInstance(account).updateChatroom(GroupDetailParser.fill(account, data, null), 0L, true)
                members.clear()
                members.addAll(data.users)
                changes++
            }
        }
        // Keyed on chatId, so the fetch runs when the screen enters and again only if the id
        // changes, not on each recomposition; the error argument is ignored.
        LaunchedEffect(chatId) { ChatApi.members(account, chatId) { data, _ -> show(data) } }
        // Reading the counter subscribes this composable to it; without this line, updates that
        // only change the chat object would not redraw the screen.
        changes
        ScreenTitle(chat.name.orEmpty())
        // Remembered without a key: the fields take the chat's values at first composition and
        // then keep the user's typing, even when a later reply changes the chat.
        var name by remember { mutableStateOf(chat.name.orEmpty()) }
        var description by remember { mutableStateOf(chat.description.orEmpty()) }
        if (editing) {
            ScreenField(name, stringResource(R.string.ms_group_name)) { name = it }
            ScreenField(description, stringResource(R.string.ms_group_description)) { description = it }
            TextButton({
                // Sends trimmed text, so "  Team " becomes "Team"; the form stays open unless the
                // reply is non-null.
                ChatApi.edit(account, chatId, name.trim(), description.trim()) { data, _ ->
                    if (data != null) {
                        // The chat object is changed in place and saved again; changes++ then
                        // redraws the title and rows from it.
                        chat.name = data.name
                        chat.description = data.description
                        ChatController.getInstance(account).updateChatroom(chat, 0L, true)
                        editing = false
                        changes++
                    }
                }
            }) { Text(stringResource(R.string.ms_save)) }
        }
        LazyColumn {
            if (!chat.description.isNullOrEmpty()) {
                item { ScreenRow(chat.description!!, stringResource(R.string.ms_group_description)) {} }
            }
            if (chat.link != null) {
                item {
                    // The stored link is placed into the app's share URL format; a tap opens the
                    // identifier screen only for admins, and for others does nothing.
                    ScreenRow(String.format(AppConfig.shareUrlFormat, chat.link), stringResource(R.string.ms_group_link)) {
                        if (chat.isAdmin) fragment.push(GroupIdentifierFragment.newInstance(chatId), GroupIdentifierFragment.TAG)
                    }
                }
            }
            if (chat.isAdmin) {
                item { ScreenRow(stringResource(R.string.ms_edit_details)) { editing = !editing } }
                item { ScreenRow(stringResource(R.string.ms_add_members)) { adding = !adding } }
                if (chat.isChannel) {
                    item {
                        ScreenRow(stringResource(R.string.ms_comments), stringResource(if (chat.commentsEnabled) R.string.ms_on else R.string.ms_off)) {
                            // Asks for the opposite of the current comments setting; the row's
                            // On/Off label changes only when the reply comes back through show.
                            ChatApi.config(account, chatId, ChatroomConfigRequest(false, !chat.commentsEnabled)) { data, _ -> show(data) }
                        }
                    }
                }
            }
            if (adding) {
                // Recomputed on each recomposition, it leaves out contacts already listed by
                // matching gapUID to userId: with members 5 and 7 and contacts 5 and 9, only 9 is
                // offered.
                val candidates = ContactItem.contacts(account).filter { contact -> members.none { it.userId == contact.gapUID } }
                // The "a" prefix keeps a contact's key from equalling a member row's userId key in
                // the same list; any reply closes the contact list.
                items(candidates, key = { "a" + it.gapUID }) { contact -> AddRow(account, chatId, contact) { data -> adding = false; show(data) } }
            }
            // The heading shows the chat's own member count, not the size of the list, and the two
            // may differ until a reply arrives.
            item { ScreenHeading(stringResource(R.string.ms_members_count, chat.memberCount)) }
            items(members.toList(), key = { it.userId }) { member ->
                val role = when {
                    member.userId == chat.ownerId -> stringResource(R.string.ms_owner)
                    member.isAdmin -> stringResource(R.string.ms_admin)
                    else -> null
                }
                // Falls back to the server's nickname when the contacts store has no display name.
                val title = ContactController.getInstance(account).getDisplayName(member.userId).ifEmpty { member.nickname }
                ScreenRow(title, role, AndroidUtilities.getInitials(title), ContactItem.color(member.userId.toLong())) {
                    options(fragment, account, chatId, member, title, show)
                }
            }
        }
    }

    /** A contact to add: a tap adds it (JoinChatroomRequest.ByAdmin). */
    @Composable
    private fun AddRow(account: Int, chatId: Long, contact: ContactItem, added: (ChatroomResponseData?) -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(false, null, Modifier.padding(start = 8.dp))
            ScreenRow(contact.title, contact.phone) {
                ChatApi.join(account, chatId, JoinChatroomRequest.ByAdmin(listOf(contact.gapUID))) { data, _ -> added(data) }
            }
        }
    }

    /** What the account may do to a member: the owner names or unnames admins, admins remove members. */
    private fun options(fragment: BaseFragment, account: Int, chatId: Long, member: UserResponse, title: String, show: (ChatroomResponseData?) -> Unit) {
        // Reads the chat again at tap time, so permissions follow the latest stored state rather
        // than the one the row was drawn with.
        val chat = ChatController.getInstance(account).getChatroom(chatId)
        val me = AccountManager2.getInstance(account).userId
        if (member.userId == me || member.userId == chat.ownerId) return
        val activity = fragment.requireActivity()
        val actions = ArrayList<Pair<String, () -> Unit>>()
        if (chat.isMine) {
            actions.add(activity.getString(if (member.isAdmin) R.string.ms_remove_admin else R.string.ms_make_admin) to {
                ChatApi.admin(account, chatId, GroupAdminRequest(listOf(member.userId), !member.isAdmin)) { data, _ -> show(data) }
            })
        }
        // Admins may remove plain members, and removing another admin also needs isMine; so an
        // admin who is not isMine gets no actions and no dialog when tapping another admin.
        if (chat.isAdmin && (!member.isAdmin || chat.isMine)) {
            actions.add(activity.getString(R.string.ms_remove_member) to {
                ChatApi.kick(account, chatId, UsersKickDataRequest(listOf(member.userId))) { data, _ -> show(data) }
            })
        }
        if (actions.isEmpty()) return
        val dialog = AlertDialog(activity, AlertDialog.TYPE_MESSAGE)
        dialog.title = title
        dialog.items = actions.map { it.first }
        // which is the index into items, built from actions in the same order, so it runs the
        // matching call.
        dialog.onClickListener = DialogInterface.OnClickListener { _, which -> actions[which].second() }
        dialog.show()
    }
}
