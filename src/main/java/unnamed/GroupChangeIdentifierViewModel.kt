/*
 * Backs a screen that edits a group's identifier. The group id from the navigation route picks
 * which group is observed for the current account. setIdentifier writes the typed text and its
 * validity into two state flows, and combining them builds the UI state, whose changed flag
 * compares the text with the group's stored identifier.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.pelbenix.messenger.mvvm.screens.profile.groupchatroom.admin.changeidentifier.GroupChangeIdentifierDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

class GroupChangeIdentifierViewModel(
    val groupRepository: GroupRepository,
    val identifierRules: Logger2,
    val scope: CoroutineScope,
    handle: SavedStateHandle
) : BaseViewModel<IdentifierUiState>() {

    val groupId = handle.toRoute<GroupChangeIdentifierDestination>().groupId

    val identifierFlow =
        (groupRepository as GroupRepositoryImpl).observeGroup(
            AppConfigProvider.get().currentAccount(), groupId
        )
    /**
     * Null until setIdentifier first runs; isIdentifierChanged reports false while it is null.
     */
    val identifierState = MutableStateFlow<FieldState?>(null)

    val invalidCharPattern = Regex("[^a-zA-Z0-9._]")

    val validState = MutableStateFlow(false)

    /**
     * Each emission suspends until the group flow yields a value, and this upstream only runs
     * while the UI state has collectors.
     */
    val uiState = combine(identifierState, validState) { field, valid ->
        IdentifierUiState(field ?: FieldState(""), valid, isIdentifierChanged(this))
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(0L, Long.MAX_VALUE),
        IdentifierUiState(FieldState(""), false, false)
    )

    /** The identifier typed: valid with 5 to 32 letters, digits, dots and underscores. */
    fun setIdentifier(text: String) {
        identifierState.value = FieldState(text)
        // For example, "team.one" passes, "team" fails on length, and "team-one" fails because the
        // hyphen matches the pattern.
        validState.value = text.length in 5..32 && !invalidCharPattern.containsMatchIn(text)
    }

    companion object {
        // Returns whether the entered identifier differs from the group's current one.
        @JvmStatic
        suspend fun isIdentifierChanged(viewModel: GroupChangeIdentifierViewModel): Boolean {
            val identifierState = viewModel.identifierState
            if (identifierState.value == null) {
                return false
            }
            // A group with no identifier counts as "", so an empty field on such a group reports
            // no change.
            val current = (viewModel.identifierFlow.first() as GroupInfo).identifier ?: ""
            val entered = identifierState.value?.text
            return current != (entered ?: "")
        }
    }
}
