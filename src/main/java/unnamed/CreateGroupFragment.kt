/*
 * Builds a Compose form for a new group or channel and, on the title's action, sends it to the
 * server through ChatApi.create. Each field lives in remembered Compose state, so every edit
 * recomposes the screen. The chosen members are kept as contact gapUIDs in a state list. When the
 * server answers with data, ChatController takes the new chat, the screen closes, and an
 * OpenChatArgs event on the app's event bus asks for that chat to open.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.ChatApi
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.CreateGroupRequest
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.nasimrezvan.R

/**
 * A new group or channel ("type" argument): its name, description, whether it is public under a
 * link, and the contacts it starts with. The server makes it (CreateGroupRequest), and it opens.
 */
class CreateGroupFragment : BaseFragment() {
    /**
     * The "type" argument picks the title and is sent as the request's type; a fragment made
     * without it is treated as "group".
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeScreen(inflater.context) { CreateGroupScreen(requireArguments().getString("type", "group")) }

    @Composable
    private fun CreateGroupScreen(type: String) {
        var name by remember { mutableStateOf("") }
        var description by remember { mutableStateOf("") }
        var public by remember { mutableStateOf(false) }
        var link by remember { mutableStateOf("") }
        val members = remember { mutableStateListOf<Int>() }
        // Read once and remembered, so contacts added while the screen is open appear only when it
        // is composed anew.
        val contacts = remember { ContactItem.contacts(currentAccount) }
        ScreenTitle(stringResource(if (type == "channel") R.string.ms_new_channel else R.string.ms_new_group), stringResource(R.string.ms_create)) {
            // A blank or whitespace-only name sends nothing.
            if (name.isNotBlank()) {
                // Values are sent trimmed, and an empty description goes as null. The link goes
                // only for a public chat, so one typed and then unchecked is dropped: public off
                // with link "abc" sends null.
                val request = CreateGroupRequest(type, name.trim(), if (public) "public" else "private", description.trim().ifEmpty { null },
                    if (public) link.trim() else null, members.toList())
                // Read at the tap and captured, so the answer is filed under the account that sent
                // the request even if currentAccount changes meanwhile.
                val account = currentAccount
                // With no data, the screen stays open with its input and nothing more happens
                // here.
                ChatApi.create(account, request) { data, _ ->
                    if (data != null) {
                        // The id to open comes from the chat onChatChanged returns, and the screen
                        // closes before the open event is posted.
                        val chat = ChatController.getInstance(account).onChatChanged(data)
                        goBack()
                        SmsApp.eventBus().post(OpenChatArgs(0, chat.id, 0, false))
                    }
                }
            }
        }
        ScreenField(name, stringResource(R.string.ms_group_name)) { name = it }
        ScreenField(description, stringResource(R.string.ms_group_description)) { description = it }
        Row(Modifier.fillMaxWidth().clickable { public = !public }.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(public, { public = it })
            Text(stringResource(R.string.ms_public_chat), color = Color(Theme.getColor("defaultTitle")))
        }
        if (public) {
            ScreenField(link, stringResource(R.string.ms_group_link)) { link = it }
        }
        ScreenHeading(stringResource(R.string.ms_members))
        LazyColumn {
            // Compose needs these keys to be unique, so a gapUID repeated in contacts would throw.
            items(contacts, key = { it.gapUID }) { contact ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The checkbox and the row toggle the same id, so a tap on either adds it once
                    // or removes it.
                    Checkbox(contact.gapUID in members, { if (it) members.add(contact.gapUID) else members.remove(contact.gapUID) }, Modifier.padding(start = 8.dp))
                    ScreenRow(contact.title, contact.phone) {
                        if (contact.gapUID in members) members.remove(contact.gapUID) else members.add(contact.gapUID)
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "create_group"

        @JvmStatic
        fun newInstance(type: String) = CreateGroupFragment().apply { arguments = Bundle().apply { putString("type", type) } }
    }
}
