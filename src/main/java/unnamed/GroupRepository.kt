package unnamed

import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ChatController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A group or channel as its screens show it: its id, name and public identifier (null while private). */
data class GroupInfo(val id: Long, val name: String, val identifier: String?)

/** The accounts' store: its scope runs their background work for as long as the app lives. */
class AccountRepository {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())
}

/** The groups and channels of the accounts. */
interface GroupRepository

class GroupRepositoryImpl : GroupRepository {
    /** The group as the account's chat store holds it. */
    fun observeGroup(account: Int, groupId: Long): Flow<GroupInfo> = flow {
        val chat = ChatController.getInstance(account).getChatroom(groupId)
        emit(GroupInfo(chat.id, chat.name.orEmpty(), chat.username))
    }
}

/** The app's configuration the screens read: the account in use and the accounts' store. */
object AppConfigProvider {
    @JvmStatic
    fun get(): AppConfigProvider = this

    @JvmStatic
    fun getInstance(): AppConfigProvider = this

    @JvmField
    val accountRepository = AccountRepository()

    fun currentAccount(): Int = AccountManager2.currentAccount
}

/** A text field's state: what is typed, and what is wrong with it (null when nothing is). */
data class FieldState(val text: String = "", val error: String? = null)

/** The link screen: the identifier typed, whether it is a valid one, and whether it changed. */
data class IdentifierUiState(val field: FieldState, val isValid: Boolean, val isChanged: Boolean)

/** The rules a screen checks its input by. */
class Logger2
