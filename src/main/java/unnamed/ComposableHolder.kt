package unnamed

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelbenix.messenger.activity.BaseActivity
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ChatApi
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.controller.ContactController
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog
import com.pelbenix.messenger.model.ChatroomModel
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DateFormat
import java.util.Date

/**
 * The main screen's Compose content, which MainActivity's restoreUi sets into its ComposeView:
 * the chat list (ChatListComposer) of the account in use (BaseActivity's cached account, set
 * before the view is built). It redraws when the account's chat store changes (its change count),
 * a folder changes (FolderUpdateEvent) or a user's name does (ContactNameEvent), and leads each
 * control to the screen MainActivity opens for it.
 */
object ComposableHolder {
    @JvmField
    val content: @Composable () -> Unit = { MainScreen() }
}

/** Hears, while the main screen shows, what changes it beside the chat store: folders and names. */
class ChatListListener(private val onUpdate: () -> Unit) {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FolderUpdateEvent) = onUpdate()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ContactNameEvent) = onUpdate()
}

@Composable
private fun MainScreen() {
    val activity = LocalContext.current as MainActivity
    val account = BaseActivity.getCachedValue()
    var otherChanges by remember { mutableIntStateOf(0) }
    DisposableEffect(account) {
        val listener = ChatListListener { otherChanges++ }
        SmsApp.eventBus().register(listener)
        onDispose { SmsApp.eventBus().unregister(listener) }
    }
    var optionsFor by remember { mutableStateOf<Long?>(null) }
    var accountsOpen by remember { mutableStateOf(false) }
    // Read here, so that a change of the store, of a folder or of a name redraws the list.
    ChatController.getInstance(account).changes.intValue
    otherChanges
    val state = readState(account, optionsFor, accountsOpen)
    val open = { chat: ChatListItem -> activity.openComposeFragment(OpenChatArgs(0, chat.chatroom.id, 0, false)) }
    // The new-chat button stands over the list's corner.
    Box(Modifier.fillMaxSize()) {
        ChatList(
            state = state,
            onSearchClick = {
                activity.searchFrame.visibility = View.VISIBLE
                activity.replaceFragment(activity.searchFrame.id, SearchFragment.newInstance(""), "SEARCH_TAG")
            },
            onChatClick = open,
            onAccountClick = { accountsOpen = true },
            onFolderClick = { folder ->
                FolderManager.getInstance(account).selectFolder(folder)
                SmsApp.eventBus().post(FolderUpdateEvent(null))
            },
            avatar = { chat -> Avatar(chat) },
            emptyContent = {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.ms_no_chats), color = Color(Theme.getColor("defaultSubTitle")), fontSize = 16.sp)
                }
            },
            onContactsClick = { SmsApp.eventBus().post(ProfileOpenEvent("contactlist", -1, null)) },
            onCallLogClick = { SmsApp.eventBus().post(ProfileOpenEvent("calllogs", -1, null)) },
            // Tag and back stack name as MainActivity's restoreUi opens settings.
            onSettingsClick = { activity.replaceFragment(android.R.id.content, SettingsFragment(), "vy8") },
            onChatLongClick = { chat -> optionsFor = chat.chatroom.id },
            onOptionClick = { option ->
                state.optionsFor?.let { runOption(activity, account, it, state.selectedFolder, (option as Enum<*>).name) }
                optionsFor = null
            },
            onAccountSelect = { index ->
                accountsOpen = false
                activity.supportFragmentManager.setFragmentResult(AppConstants.FRAGMENT_RESULT_KEY, Bundle().apply { putInt("currentAccount", index) })
            },
            // A private chat's picture leads to its user's profile; another chat's opens the chat.
            onAvatarClick = { chat ->
                val room = chat.chatroom
                if (room.isGroup || room.isChannel || room.isService || room.peerId <= 0) open(chat)
                else SmsApp.eventBus().post(ProfileOpenEvent("profile", room.peerId, null))
            },
            onOptionsDismiss = { optionsFor = null },
            onAddAccount = {
                accountsOpen = false
                activity.showLoginFragment()
            },
            onAccountDialogDismiss = { accountsOpen = false },
            modifier = Modifier,
        )
        ExtendedFloatingActionButton(
            { activity.replaceFragment(android.R.id.content, NewChatFragment(), "new_chat") },
            Modifier.align(Alignment.BottomEnd).padding(16.dp),
            containerColor = Color(Theme.getColor("primaryColor"))
        ) {
            Text(stringResource(R.string.ms_new_chat), color = Color(Theme.getColor("toolbarTitle")))
        }
    }
}

private fun readState(account: Int, optionsFor: Long?, accountsOpen: Boolean): ChatListState {
    val folders = FolderManager.getInstance(account)
    val folderNames = folders.getFolders()
    val selected = folders.getSelectedFolderId().takeIf { folderNames.containsKey(it) } ?: -1L
    val inFolder = if (selected == -1L) emptySet() else folders.getChats(selected)
    val chats = ChatController.getInstance(account).getChatrooms()
        .filter { selected == -1L || it.id in inFolder }
        .sortedByDescending { it.pinned }
        .map { ChatListItem(it, ForwardFragment.chatTitle(it, account), it.lastMessage.orEmpty(), timeOf(it.lastMessageTime), it.id in inFolder) }
    val accounts = (0 until AccountManager2.MAX_ACCOUNTS).filter { AccountManager2.getInstance(it).isLoggedIn }.map(::accountEntry)
    return ChatListState(
        accountEntry(account), chats, folderNames, selected, chats.firstOrNull { it.chatroom.id == optionsFor },
        if (accountsOpen) accounts else null
    )
}

private fun accountEntry(index: Int): AccountEntry {
    val phone = AccountManager2.getInstance(index).phoneNumber.orEmpty()
    val user = ContactController.getInstance(index).currentUser
    return AccountEntry(index, user.displayName.takeUnless { it.isNullOrEmpty() } ?: phone, phone)
}

/** The time of the last message: its time of day today, else its date. */
private fun timeOf(time: Long): String {
    if (time <= 0) return ""
    // The server's times are in seconds.
    val millis = if (time < 100_000_000_000L) time * 1000 else time
    val day = DateFormat.getDateInstance(DateFormat.SHORT)
    return if (day.format(Date(millis)) == day.format(Date())) SmsApp.dateFormat.format(Date(millis)) else day.format(Date(millis))
}

/** The chat's picture: a circle in the chat's colour with its initials. */
@Composable
private fun Avatar(chat: ChatListItem) {
    Box(
        Modifier.size(44.dp).clip(CircleShape).background(Color(android.graphics.Color.parseColor(chat.chatroom.getColor()))),
        contentAlignment = Alignment.Center
    ) {
        Text(AndroidUtilities.getInitials(chat.title), color = Color.White, fontSize = 16.sp)
    }
}

/** Does a long-press option on the chat: the option's name says which. */
private fun runOption(activity: MainActivity, account: Int, chat: ChatListItem, folder: Long, option: String) {
    val room = chat.chatroom
    val store = ChatController.getInstance(account)
    when (option) {
        "PIN", "UNPIN" -> {
            room.pinned = option == "PIN"
            store.updateChatroom(room, 0L, true)
            // The server keeps the account's pins, as it keeps its mutes.
            if (room.id > 0) ChatApi.setting(account, room.id, "pin", room.pinned)
        }
        "MUTE", "UNMUTE" -> store.setMuted(room.id, option == "MUTE", true)
        // All read, or one message unread again.
        "MARK_AS_READ" -> room.applyUnreadDelta(account, 0)
        "MARK_AS_UNREAD" -> room.applyUnreadDelta(account, 1)
        "ADD_TO_CATEGORY" -> pickFolder(activity, account, room)
        "REMOVE_FROM_CATEGORY" -> {
            FolderManager.getInstance(account).removeChat(folder, room.id)
            SmsApp.eventBus().post(FolderUpdateEvent(folder))
        }
        "EXIT" -> confirmExit(activity, store, room)
    }
}

/** The account's folders to put the chat in; with none yet, says so. */
private fun pickFolder(activity: MainActivity, account: Int, room: ChatroomModel) {
    val folders = FolderManager.getInstance(account).getFolders()
    if (folders.isEmpty()) {
        AndroidUtilities.showToast(activity.getString(R.string.ms_no_folders))
        return
    }
    val dialog = AlertDialog(activity, AlertDialog.TYPE_MESSAGE)
    dialog.title = activity.getString(R.string.chat_list_add_to_folder)
    dialog.items = folders.values.toList()
    dialog.onClickListener = android.content.DialogInterface.OnClickListener { _, which ->
        val folder = folders.keys.elementAt(which)
        FolderManager.getInstance(account).addChat(folder, room.id)
        SmsApp.eventBus().post(FolderUpdateEvent(folder))
    }
    dialog.show()
}

/** Leaving a channel, once confirmed and taken by the server, takes it off this account's chats. */
private fun confirmExit(activity: MainActivity, store: ChatController, room: ChatroomModel) {
    val dialog = AlertDialog(activity, 0)
    dialog.title = LocaleController.getString(R.string.exit_channel)
    dialog.message = LocaleController.getString(R.string.leave_channel_desc)
    dialog.positiveButtonText = LocaleController.getString(R.string.no)
    dialog.positiveButtonListener = null
    dialog.negativeButtonText = LocaleController.getString(R.string.yes)
    dialog.negativeButtonListener = android.content.DialogInterface.OnClickListener { _, _ ->
        ChatApi.leave(BaseActivity.getCachedValue(), room.id) { _, code -> if (code in 200..299) store.deleteChat(room.id) }
    }
    dialog.show()
}
