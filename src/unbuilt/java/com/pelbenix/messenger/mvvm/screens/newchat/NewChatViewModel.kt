package com.pelbenix.messenger.mvvm.screens.newchat

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import unnamed.BaseViewModel
import unnamed.ChatItem
import unnamed.ChatsData
import unnamed.ContactItem
import unnamed.ContactSelection
import unnamed.ContactsData
import unnamed.SortType
import unnamed.StateHolder
import unnamed.UiState
import unnamed.ml6

/**
 * Builds the new-chat screen state from the sort order, filter, selection, search text and loading
 * flag.
 */
class NewChatViewModel : BaseViewModel<UiState>() {

    /**
     * Contacts are sorted by last seen until another order is chosen.
     */
    private val _sortOrder = MutableStateFlow(SortType.BY_LAST_SEEN)

    /**
     * A null filter or selection and an empty query mean nothing is narrowed yet.
     */
    private val _selectedFilter = MutableStateFlow<String?>(null)
    private val _selectedKey = MutableStateFlow<ContactSelection?>(null)
    private val _searchQuery = MutableStateFlow("")

    /**
     * Holds 30 generated contacts; entry n gets id n + 12312336 and number "090000000n", so entry
     * 12 is 12312348 with "09000000012".
     */
    val contacts: StateHolder<ContactsData> = StateHolder(
        ContactsData(List(30) {
            ContactItem( "","کاربر گپی شماره $it", it+12312336,
                "090000000$it", "https://example.com/avatar.jpg", true, "2022-01-01", "John", Color.Blue)
        }, null)
    )
    /**
     * Chats start as an empty list.
     */
    val chats: StateHolder<ChatsData> = StateHolder(
        ChatsData(ArrayList<ChatItem>(), null)
    )

    init {
        val isLoading = MutableStateFlow(false)

        // Combines the screen inputs into the UI state
        combine(
            _sortOrder,
            _selectedKey,
            _searchQuery,
            _selectedFilter,
            isLoading
        ) { order, bucket, key, query, loading ->
            UiState(order, bucket, key, query, contacts, chats, true, loading)
        }.stateIn(
            viewModelScope,
            ml6.a.b,
            UiState()
        )
    }


}
