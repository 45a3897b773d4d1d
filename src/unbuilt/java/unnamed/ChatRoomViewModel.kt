/*
 * Builds chat-room screen state by combining mapped chatrooms with a handler attached, an observed
 * option flow, and the current account's groups through ChatRoomStateCombiner. The result is a
 * StateFlow starting at Initial.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ChatRoomViewModel(val container: AppContainer)  : BaseViewModel() {

    /**
     * The account id is read once, at construction, and WhileSubscribed collects upstream only
     * while observed.
     */
    val uiState =
        combine(
            FlowHelpers.attachHandler(
                ChatroomFlowMapper(container.chatroomRepository.chatrooms(), 1),
                ViewModelFlowLambda(null, this, 1)
            ),
            OptionFlowMapper(container.chatroomRepository.store.dao.observe(RepositoryQueryFunction(18)), 1),
            container.groupRepository.store.dao.observeForAccount(
                AccountSession.getInstance().accountId(),
                DaoQueryFunction(28)
            ),
            ChatRoomStateCombiner(4, 0, null)
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            ChatRoomUiState.Initial
        )

}
