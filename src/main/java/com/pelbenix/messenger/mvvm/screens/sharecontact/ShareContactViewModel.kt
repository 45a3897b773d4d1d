package com.pelbenix.messenger.mvvm.screens.sharecontact

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import unnamed.BaseViewModel
import unnamed.ContactRepository
import unnamed.ContactSearchOption
import unnamed.ContactSearchResult
import unnamed.GroupSearchResult
import unnamed.ShareContactUiState
import unnamed.SortType

/**
 * Contacts and groups are both searched from the same search text, sorted by name; the search
 * starts from an empty string.
 */
class ShareContactViewModel(
    private val repository: ContactRepository
) : BaseViewModel<ShareContactUiState>() {

    // Holds the current search string
    private val searchText = MutableStateFlow("")

    /**
     * Result flow for contacts.
     */
    val contactResults =
        searchText.debounce(300).mapLatest { query ->

                ContactSearchResult(
                    repository.searchContacts(query, ContactSearchOption, SortType.BY_NAME))
        }

    /**
     * Result flow for groups:
     * Transform each query into the result of repository.searchGroups()
     */
    val groupResults =
        searchText.debounce(300).mapLatest { query ->
                GroupSearchResult(
                    repository.searchGroups(query, SortType.BY_NAME))
        }

    /**
     * Each new search text yields a state carrying the same two result flows plus the query;
     * ShareContactUiState() is used until the first text arrives.
     */
    // Builds the UI state from the search text
    val uiState =
        searchText
            .map { query ->
                ShareContactUiState(
                    contactResults,
                    groupResults,
                    query
                )
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                // Initial empty state
                ShareContactUiState()
            )

    fun search(text: String) {
        searchText.value = text
    }

    companion object

}
