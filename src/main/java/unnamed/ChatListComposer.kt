@file:JvmName("ChatListComposer")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.pelbenix.messenger.model.ChatroomModel
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.nasimrezvan.R

/** A chat as a row of the list shows it. */
class ChatListItem(
    val chatroom: ChatroomModel,
    val title: String,
    val lastMessage: String,
    val time: String,
    /** True when the chat is in the folder the list shows. */
    val inFolder: Boolean,
)

/** An account of the account dialog: its slot, its user's name and its phone number. */
class AccountEntry(val index: Int, val name: String, val phone: String)

/**
 * What the main screen shows: the account in use, its chats (pinned ones first, then the most
 * recently active) and folders, the folder shown (-1 for all chats), the chat whose options are
 * open, and the accounts while the account dialog is open (null while it is closed).
 */
class ChatListState(
    val account: AccountEntry,
    val chats: List<ChatListItem>,
    val folders: Map<Long, String>,
    val selectedFolder: Long,
    val optionsFor: ChatListItem?,
    val accounts: List<AccountEntry>?,
)

/**
 * The main screen: a bar with the account (which opens the account dialog), search, contacts,
 * calls and settings; the folders as tabs when the account has any; and the chats, a tap opening
 * one and a long press offering its options.
 */
@Composable
@JvmName("chatList")
fun ChatList(
    state: ChatListState,
    onSearchClick: () -> Unit,
    onChatClick: (ChatListItem) -> Unit,
    onAccountClick: () -> Unit,
    onFolderClick: (Long) -> Unit,
    avatar: @Composable (ChatListItem) -> Unit,
    emptyContent: @Composable () -> Unit,
    onContactsClick: () -> Unit,
    onCallLogClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onChatLongClick: (ChatListItem) -> Unit,
    onOptionClick: (Any) -> Unit,
    onAccountSelect: (Int) -> Unit,
    onAvatarClick: (ChatListItem) -> Unit,
    onOptionsDismiss: () -> Unit,
    onAddAccount: () -> Unit,
    onAccountDialogDismiss: () -> Unit,
    modifier: Modifier,
) {
    val barText = Color(Theme.getColor("toolbarTitle"))
    val titleColor = Color(Theme.getColor("defaultTitle"))
    val subtitleColor = Color(Theme.getColor("defaultSubTitle"))
    val primary = Color(Theme.getColor("primaryColor"))
    Column(modifier.fillMaxSize().background(Color(Theme.getColor("windowBackground")))) {
        // 50dp high: MainActivity puts the search's frame right under it.
        Row(Modifier.fillMaxWidth().height(50.dp).background(primary), verticalAlignment = Alignment.CenterVertically) {
            Text(
                state.account.name, color = barText, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f).clickable(onClick = onAccountClick).padding(horizontal = 12.dp, vertical = 14.dp)
            )
            BarButton(R.string.chat_list_search, barText, onSearchClick)
            BarButton(R.string.chat_list_contacts, barText, onContactsClick)
            BarButton(R.string.chat_list_calls, barText, onCallLogClick)
            BarButton(R.string.chat_list_settings, barText, onSettingsClick)
        }
        if (state.folders.isNotEmpty()) {
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                FolderTab(stringResource(R.string.chat_list_all_chats), state.selectedFolder == -1L, primary, subtitleColor) { onFolderClick(-1L) }
                for ((id, name) in state.folders) {
                    FolderTab(name, state.selectedFolder == id, primary, subtitleColor) { onFolderClick(id) }
                }
            }
        }
        if (state.chats.isEmpty()) {
            emptyContent()
        } else LazyColumn(Modifier.fillMaxSize()) {
            items(state.chats, key = { it.chatroom.id }) { chat ->
                Row(
                    Modifier.fillMaxWidth()
                        .combinedClickable(onLongClick = { onChatLongClick(chat) }, onClick = { onChatClick(chat) })
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(Modifier.clickable { onAvatarClick(chat) }) { avatar(chat) }
                    Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                        Text(chat.title, color = titleColor, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Text(chat.lastMessage, color = subtitleColor, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        if (chat.time.isNotEmpty()) Text(chat.time, color = subtitleColor, fontSize = 12.sp)
                        val unread = chat.chatroom.unreadCount
                        if (unread > 0) {
                            // A muted chat's count is grey.
                            Box(
                                Modifier.padding(top = 4.dp).size(22.dp).clip(CircleShape)
                                    .background(if (chat.chatroom.isMuted) subtitleColor else primary),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(unread.toString(), color = barText, fontSize = 11.sp)
                            }
                        }
                    }
                }
            }
        }
    }
    state.optionsFor?.let { chat ->
        Dialog(onDismissRequest = onOptionsDismiss) { ChatOptions(chat, onOptionClick) }
    }
    state.accounts?.let { accounts ->
        AccountInfoDialog(state.account, accounts, onAccountSelect, onAddAccount, onAccountDialogDismiss)
    }
}

@Composable
private fun BarButton(title: Int, color: Color, onClick: () -> Unit) {
    Text(
        stringResource(title), color = color, fontSize = 13.sp,
        modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 6.dp, vertical = 14.dp)
    )
}

@Composable
private fun FolderTab(name: String, selected: Boolean, selectedColor: Color, color: Color, onClick: () -> Unit) {
    Text(
        name, color = if (selected) selectedColor else color, fontSize = 14.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 10.dp)
    )
}

/**
 * The long-press options of the chat's kind (ChatListChatroomOptionsKt): a channel's owner can't
 * leave it, so its menu has no exit. The menus keep MARK_AS_READ when their fifth flag is set and
 * ADD_TO_CATEGORY when their sixth is: the chat has unread messages, and it is outside the folder
 * shown.
 */
@Composable
private fun ChatOptions(chat: ChatListItem, onOptionClick: (Any) -> Unit) {
    val room = chat.chatroom
    val unread = room.unreadCount > 0
    val outside = !chat.inFolder
    val composer = currentComposer
    when {
        room.isService -> ChatListChatroomOptionsKt.serviceOptions(onOptionClick, room.pinned, true, room.isMuted, unread, outside, Modifier, composer, 0)
        room.isChannel -> ChatListChatroomOptionsKt.channelOptions(onOptionClick, room.pinned, true, room.isMuted, unread, outside, room.isMine, Modifier, composer, 0)
        room.isGroup -> ChatListChatroomOptionsKt.groupOptions(onOptionClick, room.pinned, true, room.isMuted, unread, outside, Modifier, composer, 0)
        else -> ChatListChatroomOptionsKt.privateChatroomOptions(onOptionClick, room.pinned, true, room.isMuted, unread, outside, Modifier, composer, 0)
    }
}
