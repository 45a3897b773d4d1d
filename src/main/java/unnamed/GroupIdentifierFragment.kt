/*
 * Lets the user give a group or channel a public link, or make it private, in a Compose screen.
 * The composable seeds its text field once from the stored identifier, and each action sends an
 * access request whose successful reply updates the account's chat store and closes the screen.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.pelbenix.messenger.controller.ChatApi
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.ChatroomAccessRequest
import com.pelbenix.nasimrezvan.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first

/**
 * A group's or channel's link (GroupChangeIdentifierViewModel): saved, the chat is public under
 * the identifier typed; "make private" leaves it reached only by its private link.
 */
class GroupIdentifierFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so a recreated view gets the stored view model and the
        // initializer runs only when none exists yet.
        val viewModel = ViewModelProvider(this, viewModelFactory {
            // createSavedStateHandle reads the fragment's creation extras, which carry its
            // arguments, such as the groupId set by newInstance.
            initializer { GroupChangeIdentifierViewModel(GroupRepositoryImpl(), Logger2(), MainScope(), createSavedStateHandle()) }
        })[GroupChangeIdentifierViewModel::class.java]
        return composeScreen(inflater.context) { IdentifierScreen(viewModel) }
    }

    @Composable
    private fun IdentifierScreen(viewModel: GroupChangeIdentifierViewModel) {
        val state by viewModel.uiState.collectAsState()
        LaunchedEffect(viewModel) {
            // The null check keeps text already typed, held in the view model across recreation,
            // from being replaced; first() waits for the flow's first value, and a null identifier
            // seeds an empty field.
            if (viewModel.identifierState.value == null) viewModel.setIdentifier(viewModel.identifierFlow.first().identifier.orEmpty())
        }
        ScreenTitle(stringResource(R.string.ms_group_link), stringResource(R.string.ms_save)) {
            // A tap on save with invalid or unchanged text sends nothing.
            if (state.isValid && state.isChanged) save(viewModel.groupId, ChatroomAccessRequest("public", state.field.text))
        }
        ScreenField(state.field.text, stringResource(R.string.ms_group_link),
            if (state.isValid || state.field.text.isEmpty()) null else stringResource(R.string.ms_link_rule)) { viewModel.setIdentifier(it) }
        ScreenRow(stringResource(R.string.ms_make_private)) { save(viewModel.groupId, ChatroomAccessRequest("private", "")) }
    }

    private fun save(groupId: Long, request: ChatroomAccessRequest) {
        // Read once before the request, so the reply updates the store of the account that asked.
        val account = currentAccount
        ChatApi.access(account, groupId, request) { data, _ ->
            if (data != null) {
                ChatController.getInstance(account).onChatChanged(data)
                goBack()
            }
        }
    }

    companion object {
        const val TAG = "group_link"

        @JvmStatic
        fun newInstance(groupId: Long) = GroupIdentifierFragment().apply { arguments = Bundle().apply { putLong("groupId", groupId) } }
    }
}
