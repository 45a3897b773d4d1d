package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.pelbenix.messenger.mvvm.screens.profile.groupchatroom.admin.changeidentifier.GroupChangeIdentifierDestination

class GroupChangeIdentifierViewModel(
    val groupRepository: GroupRepository,
    val identifierRules: Logger2,
    val scope: CoroutineScopeHolder2,
    handle: SavedStateHandle
) : BaseViewModel() {

    val groupId = handle.toRoute<GroupChangeIdentifierDestination>().groupId

    val identifierFlow =
        ChatroomFlowHolder(
            (groupRepository as GroupRepositoryImpl).observeGroup(
                AppConfigProvider.get().currentAccount(), groupId
            ),
            24
        )
    /**
     * Null until the field is first set. isIdentifierChanged treats null as unchanged.
     */
    val identifierState = CoroutineLaunchers.stateFlowOf<FieldState?>(null)

    /**
     * Matches any character other than ASCII letters, digits, dot and underscore, so "my-group"
     * matches at the hyphen.
     */
    val invalidCharPattern = RegexPattern("[^a-zA-Z0-9._]")

    val validState = CoroutineLaunchers.stateFlowOf(false)

    val uiState = ConstantsF.stateIn(
        CombinedFlow(identifierState, validState, IdentifierCombiner(1, this, null), 1),
        viewModelScope, WhileSubscribedStart(0L, Long.MAX_VALUE),
        IdentifierUiState(FieldState(""), false, false)
    )

    companion object {
        // Returns whether the entered identifier differs from the group's current one.
        @JvmStatic
        suspend fun isIdentifierChanged(viewModel: GroupChangeIdentifierViewModel): Boolean {
            val identifierState = viewModel.identifierState
            if (identifierState.value == null) {
                return false
            }
            val current = (ConstantsF.first(viewModel.identifierFlow) as GroupInfo).identifier ?: ""
            val entered = identifierState.value?.text
            // A group without an identifier counts as empty, so an empty entry is not a change.
            return current != (entered ?: "")
        }
    }
}
