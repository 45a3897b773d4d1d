package com.pelbenix.messenger.mvvm.screens.contacts

import androidx.lifecycle.viewModelScope
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ContactController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import unnamed.AccountsState
import unnamed.BaseViewModel
import unnamed.ContactItem
import unnamed.ContactSort
import unnamed.ContactSync
import unnamed.ContactUiState
import unnamed.ContactsData
import unnamed.DefaultContactUiState
import unnamed.MessengerAccount
import unnamed.MessengerType
import unnamed.NonContactItem
import unnamed.NonContactsData
import unnamed.Success

class ContactViewModel : BaseViewModel<Any>() {

    private val selectedTab = MutableStateFlow(ContactSort.BY_LAST_SEEN)
    private val filterValue = MutableStateFlow("")

    /** The account's contacts. */
    private fun contactsData(): List<ContactItem> = ContactItem.contacts(account)

    /** The phone book's numbers that are none of the account's contacts, to invite. */
    private fun noContactsData(): List<NonContactItem> {
        val saved = ContactController.getInstance(account).contacts.map { it.phoneNumber.filter(Char::isDigit).takeLast(10) }.toSet()
        return ContactSync.getInstance(account).phoneBook()
            .filter { (number, _) -> number.filter(Char::isDigit).takeLast(10) !in saved }
            .map { (number, name) -> NonContactItem(name, number, ContactItem.color(number.hashCode().toLong())) }
            .sortedBy { it.title.lowercase() }
    }

    /** The indices of the accounts the app is logged in to. */
    private fun accounts(): List<Int> = (0 until AccountManager2.MAX_ACCOUNTS).filter { AccountManager2.getInstance(it).isLoggedIn }

    /** Bumped when the contacts were loaded again, so the state is built anew. */
    private val loads = MutableStateFlow(0)

    fun selectTab(sort: ContactSort) {
        selectedTab.value = sort
    }

    fun filter(text: String) {
        filterValue.value = text
    }

    /** Loads the account's contacts from the server again. */
    fun reload() {
        ContactController.getInstance(account).loadContacts { loads.value++ }
    }

    private val account: Int
        get() = AccountManager2.currentAccount

    /**
     * Re-emits on every tab or filter change, and when the contacts were loaded again, and reads
     * the accounts, the contacts and the non-contacts each time. filter is passed through to the state and is
     * not applied to the lists here. Sharing is Eagerly, so this runs from construction until
     * viewModelScope is cancelled.
     */
    val uiState = combine(selectedTab,filterValue,loads) { sort, filter, _ ->

        ContactUiState(
            selectedTab = sort,
            accountUiState = AccountsState(
                accounts().map {
                    val phone = AccountManager2.getInstance(it).phoneNumber.orEmpty()
                    MessengerAccount(
                        ContactController.getInstance(it).currentUser.displayName.orEmpty().ifEmpty { phone },
                        ContactController.getInstance(it).getAvatarUrl(AccountManager2.getInstance(it).userId).orEmpty(),
                        MessengerType.GAP,
                        phone,
                        AccountManager2.getInstance(it).userId
                    )
                },
                accounts().indexOf(account),
            ),
            filter = filter,
            isContactUser = Success(
                ContactsData(
                    data = this@ContactViewModel.contactsData(),
                    countData = null
                )
            ),
            isNotContactUser = Success(
                NonContactsData(
                    data = this@ContactViewModel.noContactsData(),
                    countData = null
                )
            ),
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        DefaultContactUiState
    )

}
