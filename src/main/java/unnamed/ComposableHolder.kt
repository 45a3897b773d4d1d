package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelbenix.messenger.activity.BaseActivity
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.nasimrezvan.R
import kotlinx.coroutines.delay

/**
 * The main screen's Compose content, which MainActivity's restoreUi sets into its ComposeView:
 * the chat list of the account in use (BaseActivity's cached account, set before the view is
 * built). The first commit's own list composable (ChatListComposer.chatList and its view state)
 * is not part of it, so this lists the chats the account's store holds, the most recently active
 * first, and a tap opens the chat the way MainActivity opens one from anywhere else.
 */
object ComposableHolder {
    @JvmField
    val content: @Composable () -> Unit = { ChatList() }
}

/** What a row shows of a chat; rows are compared by value to see whether the list changed. */
private data class ChatRow(val id: Long, val title: String, val lastMessage: String, val unread: Int)

private fun readChats(account: Int): List<ChatRow> =
    ChatController.getInstance(account).getChatrooms().map {
        ChatRow(it.id, ForwardFragment.chatTitle(it, account), it.lastMessage.orEmpty(), it.unreadCount)
    }

/** The store tells no one of its changes, so the shown list reads it again every second. */
private const val REFRESH_MS = 1_000L

@Composable
private fun ChatList() {
    val account = BaseActivity.getCachedValue()
    var chats by remember(account) { mutableStateOf(readChats(account)) }
    LaunchedEffect(account) {
        while (true) {
            delay(REFRESH_MS)
            chats = readChats(account)
        }
    }
    val activity = LocalContext.current as? MainActivity
    val titleColor = Color(Theme.getColor("defaultTitle"))
    val subtitleColor = Color(Theme.getColor("defaultSubTitle"))
    if (chats.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.ms_no_chats), color = subtitleColor, fontSize = 16.sp)
        }
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        items(chats, key = { it.id }) { chat ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { activity?.openComposeFragment(OpenChatArgs(0, chat.id, 0, false)) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    Text(chat.title, color = titleColor, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(chat.lastMessage, color = subtitleColor, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                if (chat.unread > 0) {
                    Box(
                        Modifier.padding(start = 8.dp).size(24.dp).clip(CircleShape)
                            .background(Color(Theme.getColor("primaryColor"))),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(chat.unread.toString(), color = Color(Theme.getColor("toolbarTitle")), fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
