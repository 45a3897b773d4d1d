package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.controller.ContactController
import com.pelbenix.messenger.util.AndroidUtilities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** How a list of people is ordered. */
enum class SortType { BY_LAST_SEEN, BY_NAME }

/** The contacts screen's tabs: its contacts by when they were last seen, or by name. */
enum class ContactSort { BY_LAST_SEEN, BY_NAME }

/** A value a screen shows, redrawn when it is replaced. */
class StateHolder<T>(initial: T) {
    var value by mutableStateOf(initial)
}

/** A loaded result. */
class Success<T>(val data: T)

/** A letter group of a contact list the user picked (its first letter). */
class ContactSelection(val key: String)

/**
 * A person of a contact list: its letter group (key), name, user id (gapUID, 0 for a number
 * with no account), phone, avatar, whether online, when last seen, and its placeholder's letters
 * and colour.
 */
class ContactItem(
    val key: String,
    val title: String,
    val gapUID: Int,
    val phone: String,
    val avatar: String,
    val islOnline: Boolean,
    val time: String,
    val letterAvatar: String,
    val backColor: Color,
) {
    companion object {
        /** The account's contacts, by name. */
        @JvmStatic
        fun contacts(account: Int): List<ContactItem> {
            val users = ContactController.getInstance(account)
            return users.contacts.map {
                val name = it.displayName.trim()
                ContactItem(name.take(1).uppercase(), name, it.userId, it.phoneNumber, it.thumbImageUrl, users.isOnline(it.userId),
                    AndroidUtilities.formatLastSeen(it.lastActivityTime), AndroidUtilities.getInitials(name), color(it.userId.toLong()))
            }
        }

        /** The placeholder colour of an id, as chats and avatars have theirs. */
        @JvmStatic
        fun color(id: Long): Color = Color(android.graphics.Color.parseColor(AndroidUtilities.getAvatarColor(id)))
    }
}

/** A phone-book entry with no account: its name, number and placeholder colour. */
class NonContactItem(val title: String, val phone: String, val backColor: Color)

/** Contacts and, when counted, how many there are in all. */
class ContactsData(val data: List<ContactItem>, val countData: Int?)

class NonContactsData(val data: List<NonContactItem>, val countData: Int?)

/** Chats of a list (the new-chat screen's groups and channels found). */
class ChatsData(val data: List<ChatItem>, val countData: Int?)

/** States of the app's Compose screens. */
data class UiState(
    val sortOrder: SortType = SortType.BY_LAST_SEEN,
    val selected: ContactSelection? = null,
    val searchQuery: String = "",
    val filter: String? = null,
    val contacts: StateHolder<ContactsData>? = null,
    val chats: StateHolder<ChatsData>? = null,
    val showChats: Boolean = false,
    val isLoading: Boolean = false,
)

/** The messenger an account is of; the app's own accounts are GAP's (their users' ids are gapUID). */
enum class MessengerType { GAP, BALE, EITAA, IGAP }

/** An account of the app: its user's name, picture, messenger, phone number and user id. */
class MessengerAccount(val name: String, val avatar: String, val type: MessengerType, val phone: String, val userId: Int)

/** The accounts row: the accounts and the index of the one in use. */
class AccountsState(val accounts: List<MessengerAccount>, val selected: Int)

/** The contacts screen: its tab, the accounts, the filter typed, the contacts and the phone book's others. */
class ContactUiState(
    val selectedTab: ContactSort,
    val accountUiState: AccountsState,
    val filter: String,
    val isContactUser: Success<ContactsData>,
    val isNotContactUser: Success<NonContactsData>,
)

/** The contacts screen before anything is read. */
val DefaultContactUiState = ContactUiState(
    ContactSort.BY_LAST_SEEN, AccountsState(emptyList(), 0), "", Success(ContactsData(emptyList(), null)),
    Success(NonContactsData(emptyList(), null))
)

/** Which people a contact search covers: the account's contacts. */
object ContactSearchOption

class ContactSearchResult(val contacts: List<ContactItem>)

class GroupSearchResult(val groups: List<ChatItem>)

/** The share-contact picker: the contacts and the groups the search text finds, and the text. */
class ShareContactUiState(
    val contactResults: Flow<ContactSearchResult> = emptyFlow(),
    val groupResults: Flow<GroupSearchResult> = emptyFlow(),
    val query: String = "",
)

/** Searches the account's contacts and its groups and channels where it may post. */
class ContactRepository(private val account: Int) {
    fun searchContacts(query: String, option: ContactSearchOption, sort: SortType): List<ContactItem> =
        ContactItem.contacts(account).filter { it.title.contains(query, true) || it.phone.contains(query) }
            .let { list -> if (sort == SortType.BY_NAME) list.sortedBy { it.title.lowercase() } else list.sortedByDescending { it.islOnline } }

    fun searchGroups(query: String, sort: SortType): List<ChatItem> =
        ChatController.getInstance(account).chatrooms.filter { it.isGroup && it.canPost && it.name.orEmpty().contains(query, true) }
            .let { list -> if (sort == SortType.BY_NAME) list.sortedBy { it.name.orEmpty().lowercase() } else list }
            .map { ChatItem(it.id) }
}
