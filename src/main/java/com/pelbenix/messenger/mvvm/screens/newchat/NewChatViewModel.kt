/*
 * Keeps the contact and found-chat lists of a new-chat screen in step with a search text. search()
 * only sets the query flow. init feeds that flow, debounced, into find, and also runs find once
 * the account's contacts have loaded. find filters the local contacts at once, then asks the
 * server for users or for public groups and channels, and it drops each reply if the text has
 * changed meanwhile. uiState merges the input flows eagerly into one state.
 */
package com.pelbenix.messenger.mvvm.screens.newchat

import androidx.lifecycle.viewModelScope
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ChatApi
import com.pelbenix.messenger.controller.ContactController
import com.pelbenix.messenger.util.AndroidUtilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.ChatItem
import unnamed.ChatsData
import unnamed.ContactItem
import unnamed.ContactSelection
import unnamed.ContactsData
import unnamed.GroupDetailParser
import unnamed.SortType
import unnamed.StateHolder
import unnamed.UiState

class NewChatViewModel : BaseViewModel<UiState>() {

    private val _sortOrder = MutableStateFlow(SortType.BY_LAST_SEEN)

    private val _selectedFilter = MutableStateFlow<String?>(null)
    private val _selectedKey = MutableStateFlow<ContactSelection?>(null)
    private val _searchQuery = MutableStateFlow("")

    /** The account's contacts, and the users a searched phone number found. */
    val contacts: StateHolder<ContactsData> = StateHolder(
        ContactsData(ContactItem.contacts(account), null)
    )
    /**
     * Chats start as an empty list: the public groups and channels a search found.
     */
    val chats: StateHolder<ChatsData> = StateHolder(
        ChatsData(ArrayList<ChatItem>(), null)
    )

    private val isLoading = MutableStateFlow(false)

    // Combines the screen inputs into the UI state
    val uiState = combine(
        _sortOrder,
        _selectedKey,
        _searchQuery,
        _selectedFilter,
        isLoading
    ) { order, bucket, key, query, loading ->
        UiState(order, bucket, key, query, contacts, chats, true, loading)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        UiState()
    )

    init {
        // Re-runs the current search once the contacts have loaded, so the list shows them rather
        // than only what existed at construction.
        ContactController.getInstance(account).loadContacts { find(_searchQuery.value) }
        viewModelScope.launch {
            // Text reaches find only after 300 ms without change, so the initial empty text soon
            // shows every contact.
            _searchQuery.debounce(300).collectLatest { find(it) }
        }
    }

    fun search(text: String) {
        _searchQuery.value = text
    }

    /**
     * The contacts whose name or number holds the text; a phone number is also looked up on the
     * server (its users join the contacts), and other text finds public groups and channels.
     */
    private fun find(text: String) {
        val query = text.trim()
        // The title match ignores case and the phone match is a plain substring; an empty query
        // keeps all contacts.
        val mine = ContactItem.contacts(account).filter { it.title.contains(query, true) || it.phone.contains(query) }
        contacts.value = ContactsData(mine, null)
        chats.value = ChatsData(ArrayList(), null)
        // Example: "555 0100 12" has 9 digits and looks up users; "ab" searches groups; "a" stops
        // at the local contacts.
        if (query.count { it.isDigit() } >= 7) {
            isLoading.value = true
            ChatApi.searchUser(account, query) { found, _ ->
                isLoading.value = false
                // Users already among the local matches are dropped so nobody appears twice; a
                // null reply adds none.
                val users = found?.contactMessengersList.orEmpty().filter { hit -> mine.none { it.gapUID.toLong() == hit.gapUserId } }
                    .map { ContactItem("", it.nickname, it.gapUserId.toInt(), it.phoneNumber, it.avatar, false, "", AndroidUtilities.getInitials(it.nickname), ContactItem.color(it.gapUserId)) }
                // Applied only if the trimmed search text still equals this query, so a late reply
                // for older text is ignored.
                if (query == _searchQuery.value.trim()) contacts.value = ContactsData(mine + users, null)
            }
        } else if (query.length >= 2) {
            isLoading.value = true
            ChatApi.search(account, query) { found, _ ->
                isLoading.value = false
                val items = found.orEmpty().map { ChatItem(GroupDetailParser.found(account, it).id) }
                if (query == _searchQuery.value.trim()) chats.value = ChatsData(items, null)
            }
        }
    }

    private val account: Int
        get() = AccountManager2.currentAccount
}
