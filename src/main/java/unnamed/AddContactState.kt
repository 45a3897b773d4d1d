package unnamed

import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ChatApi
import com.pelbenix.messenger.controller.ContactController
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactAddRequestModel
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactUpdateRequestModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** A text field of a form: its label and what is typed. */
data class LabeledField(val labelRes: Int, val text: String = "")

/** A phone number field: its label and the number typed (without the country's code). */
data class PhoneField(val labelRes: Int, val number: String = "")

/** The countries a number may be of, and the one picked. */
data class CountryState(val countries: List<Country>, val selected: Country?)

/** The add-contact screen: its fields, the country, and whether it saves or loads. */
data class AddContactState(
    val firstName: LabeledField,
    val lastName: LabeledField,
    val country: CountryState,
    val phone: PhoneField,
    val isSaving: Boolean,
    val isLoading: Boolean,
)

val DefaultAddContactState = AddContactState(
    LabeledField(0), LabeledField(0), CountryState(emptyList(), null), PhoneField(0), false, true
)

/** A dialog a screen shows: its title and message. */
data class AlertDialogModel(val title: String, val message: String)

/** The countries of the login's picker; the one the account's own number is of comes first picked. */
class CountryRepository {
    fun countries(): Flow<CountryState> {
        val countries = CountryPicker.COUNTRIES.toList()
        val own = AccountManager2.getInstance(AccountManager2.currentAccount).phoneNumber.orEmpty()
        return flowOf(CountryState(countries, countries.filter { own.startsWith(it.dialCode) }.maxByOrNull { it.dialCode.length }))
    }
}

/** The account's contacts on the server: adding one, or its name changed. */
class UserRepository {
    /** Saves the number's user as a contact; done hears whether the server took it. */
    fun addContact(request: ContactAddRequestModel, done: (Boolean) -> Unit) {
        val account = AccountManager2.currentAccount
        ChatApi.addContact(account, request) { data, _ ->
            if (data != null) ContactController.getInstance(account).loadContacts(null)
            done(data != null)
        }
    }

    fun updateContact(request: ContactUpdateRequestModel, done: (Boolean) -> Unit) {
        val account = AccountManager2.currentAccount
        ChatApi.updateContact(account, request) { data, _ ->
            if (data != null) ContactController.getInstance(account).putContacts(listOf(data), false)
            done(data != null)
        }
    }
}

/** The short messages a screen shows at its bottom (ChatApi shows the server's own). */
class SnackRepository
