package com.pelbenix.messenger.mvvm.screens.contacts

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import unnamed.AccountsState
import unnamed.BaseViewModel
import unnamed.ContactItem
import unnamed.ContactSort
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

    /**
     * Builds count placeholder contacts. The index is appended to the phone prefix, so index 5
     * gives "0900000005" and index 12 gives "09000000012". gapUID starts at 12312336 and rises by
     * one per item.
     */
    private fun createDummyContactsData(count: Int): List<ContactItem> {
        return (0 until count).map { index ->
            ContactItem(
                key = "",
                title = "کاربر گپی شماره $index",
                gapUID = 12312336 + index,
                phone = "090000000$index",
                avatar = "https://example.com/avatar.jpg",
                islOnline = true,
                time = "2022-01-01",
                letterAvatar = "John",
                backColor = Color.Blue
            )
        }
    }

    /**
     * Uses the same phone pattern as the contact placeholders, so a contact and a non-contact with
     * equal indices share a phone string.
     */
    private fun createDummyNoContactsData(count: Int): List<NonContactItem> {
        return (0 until count).map { index ->
            NonContactItem(
                title = "کاربر غیر گپی شماره $index",
                phone = "090000000$index",
                backColor = Color.Blue
            )
        }
    }


    /**
     * Re-emits on every tab or filter change and regenerates 50 contacts and 120 non-contacts each
     * time. filter is passed through to the state and is not applied to the lists here. Sharing is
     * Eagerly, so this runs from construction until viewModelScope is cancelled.
     */
    val uiState = combine(selectedTab,filterValue) { sort, filter ->

        ContactUiState(
            selectedTab = sort,
            accountUiState = AccountsState(
                listOf(
                    MessengerAccount(
                        "bale",
                        "dsjfsdf",
                        MessengerType.BALE,
                        "0954564645",
                        123
                    ),
                    MessengerAccount(
                        "bale",
                        "dsjfsdf",
                        MessengerType.EITAA,
                        "0954564645",
                        123
                    ),
                    MessengerAccount(
                        "bale",
                        "dsjfsdf",
                        MessengerType.IGAP,
                        "0954564645",
                        123
                    )
                ),
                0,
            ),
            filter = filter,
            isContactUser = Success(
                ContactsData(
                    data = this@ContactViewModel.createDummyContactsData(50),
                    countData = null
                )
            ),
            isNotContactUser = Success(
                NonContactsData(
                    data = this@ContactViewModel.createDummyNoContactsData(120),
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
