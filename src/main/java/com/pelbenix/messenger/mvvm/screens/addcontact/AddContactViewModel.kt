/*
 * Keeps each part of the add or edit contact form in its own MutableStateFlow and merges them with
 * the repository's countries into one AddContactState for the screen. Setters and start replace a
 * field with a copy holding new text, so each change re-emits uiState. save reads the current
 * values, raises the saving flag and hands a request to UserRepository, whose callback lowers it.
 */
package com.pelbenix.messenger.mvvm.screens.addcontact

import androidx.lifecycle.viewModelScope
import com.pelbenix.nasimrezvan.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactAddRequestModel
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactUpdateRequestModel
import unnamed.AddContactState
import unnamed.AlertDialogModel
import unnamed.Country
import unnamed.BaseViewModel
import unnamed.CountryRepository
import unnamed.CountryState
import unnamed.DefaultAddContactState
import unnamed.LabeledField
import unnamed.PhoneField
import unnamed.SnackRepository
import unnamed.UserRepository

/**
 * countryRepository is used once, to get the countries flow, and is not kept.
 */
@HiltViewModel
class AddContactViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val snackRepository: SnackRepository,
    countryRepository: CountryRepository,
) : BaseViewModel<Any>() {

    lateinit var countryState: StateFlow<CountryState>

    private val loadingDialog = MutableStateFlow<AlertDialogModel?>(null)
    private val errorDialog = MutableStateFlow<AlertDialogModel?>(null)

    private val firstNameField = MutableStateFlow(
        LabeledField(
            labelRes = R.string.first_name
        )
    )
    private val lastNameField = MutableStateFlow(
        LabeledField(
            labelRes = R.string.last_name
        )
    )
    private val phoneField = MutableStateFlow(
        PhoneField(
            labelRes = R.string.phone_number
        )
    )
    private val isL: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * True from the start of save until UserRepository calls back, whatever the outcome.
     */
    private val isSaving = MutableStateFlow(false)

    private val countries = countryRepository.countries()

    /**
     * The lambda reads values by argument position (0 countries, 1 first name, 2 last name, 3 isL,
     * 4 isSaving, 5 phone), so reordering the flows breaks the casts. Nothing past
     * DefaultAddContactState is emitted until countries emits. The upstream stays collected for 5
     * s after the last subscriber leaves.
     */
    val uiState = combine(
        countries,
        firstNameField,
        lastNameField,
        isL,
        isSaving,
        phoneField,
    ) { values ->
        AddContactState(
            values[1] as LabeledField,
            values[2] as LabeledField,
            values[0] as CountryState,
            values[5] as PhoneField,
            values[4] as Boolean,
            values[3] as Boolean,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        DefaultAddContactState
    )

    /** The fields as they start: empty for a new contact, a contact's own when it is edited. */
    fun start(firstName: String, lastName: String, phone: String) {
        // Replaces only the text of each field, so labels stay; calling it again discards the
        // user's edits.
        firstNameField.value = firstNameField.value.copy(text = firstName)
        lastNameField.value = lastNameField.value.copy(text = lastName)
        phoneField.value = phoneField.value.copy(number = phone)
    }

    fun setFirstName(text: String) {
        firstNameField.value = firstNameField.value.copy(text = text)
    }

    fun setLastName(text: String) {
        lastNameField.value = lastNameField.value.copy(text = text)
    }

    /**
     * Stored as typed; trimming happens only in save.
     */
    fun setPhone(text: String) {
        phoneField.value = phoneField.value.copy(number = text)
    }

    /**
     * Saves the contact: a new one by its number (with the picked country's code unless the number
     * has its own "+"), or the new name of the contact of uuid. done runs once the server took it.
     */
    fun save(country: Country?, uuid: String?, done: () -> Unit) {
        val first = firstNameField.value.text.trim()
        val number = phoneField.value.number.trim()
        // A first name is always needed, but a number only when adding. A rejected save returns
        // without touching isSaving or calling done. For example, a first name of "  " trims to
        // empty, so nothing is sent.
        if (first.isEmpty() || (uuid == null && number.isEmpty())) return
        isSaving.value = true
        // Clears isSaving on success and failure alike, while done runs only on success.
        val saved = { ok: Boolean ->
            isSaving.value = false
            if (ok) done()
        }
        if (uuid != null) {
            // Editing sends the names and uuid only; the phone field is not sent.
            userRepository.updateContact(ContactUpdateRequestModel(first, lastNameField.value.text.trim(), uuid), saved)
        } else {
            // For example, "+15551234" gets an empty code, while "5551234" with a picked country
            // gets its dialCode; the number itself is sent unchanged in both cases.
            val code = if (number.startsWith("+") || country == null) "" else country.dialCode
            userRepository.addContact(ContactAddRequestModel(first, lastNameField.value.text.trim(), code, number), saved)
        }
    }

    companion object
}
