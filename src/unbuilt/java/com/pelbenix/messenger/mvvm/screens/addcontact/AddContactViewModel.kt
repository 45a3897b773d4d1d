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
import unnamed.AddContactState
import unnamed.BaseViewModel
import unnamed.CountryRepository
import unnamed.CountryState
import unnamed.DefaultAddContactState
import unnamed.LabeledField
import unnamed.PhoneField
import unnamed.SnackRepository
import unnamed.UserRepository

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
    private val isSaving = MutableStateFlow(false)

    private val countries = countryRepository.countries()

    /**
     * The array overload of combine keeps argument order: 0 countries, 1 first name, 2 last name,
     * 3 isL, 4 isSaving, 5 phone. The constructor takes index 4 before index 3. Reordering the
     * arguments still compiles but fails at runtime with a ClassCastException or swapped flags.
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

    companion object
}
