/*
 * Shows the add-contact form as a Compose screen backed by AddContactViewModel, built through a
 * factory with its three repositories. The arguments from newInstance or edit seed the view
 * model's names and phone once, and the screen then reads uiState and sends each edit back. A
 * country chosen in the picker is held in local Compose state and overrides the view model's
 * selection when saving. A "uuid" argument switches the form to editing a contact's names, hiding
 * the country and phone rows.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.pelbenix.messenger.mvvm.screens.addcontact.AddContactViewModel
import com.pelbenix.nasimrezvan.R

/**
 * Adds a contact (AddContactViewModel): a name and a phone number, with its country's code picked
 * as on the phone page; opened from the contacts screen and from a shared contact's "Add to
 * contacts", whose name and number it starts with. With a contact's "uuid" it renames that contact.
 */
class AddContactFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { AddContactViewModel(UserRepository(), SnackRepository(), CountryRepository()) }
        })[AddContactViewModel::class.java]
        val args = requireArguments()
        // Seeds the fields only on first creation; after recreation the view model already holds
        // what was typed, and seeding again would overwrite it.
        if (savedInstanceState == null) {
            viewModel.start(args.getString("first", ""), args.getString("last", ""), args.getString("phone", ""))
        }
        return composeScreen(inflater.context) { AddContactScreen(viewModel, args.getString("uuid")) }
    }

    @Composable
    private fun AddContactScreen(viewModel: AddContactViewModel, uuid: String?) {
        val state by viewModel.uiState.collectAsState()
        var country by remember { mutableStateOf<Country?>(null) }
        // A pick from the picker wins; until one is made, the country matched from the account's
        // own number is used, which may be null.
        val picked = country ?: state.country.selected
        ScreenTitle(stringResource(if (uuid == null) R.string.add_new_contact else R.string.edit), stringResource(R.string.ms_save)) {
            // A tap while a save is running is ignored, so repeated taps do not start a second
            // save.
            if (!state.isSaving) viewModel.save(picked, uuid) { goBack() }
        }
        ScreenField(state.firstName.text, stringResource(R.string.first_name)) { viewModel.setFirstName(it) }
        ScreenField(state.lastName.text, stringResource(R.string.last_name)) { viewModel.setLastName(it) }
        if (uuid == null) {
            ScreenRow(stringResource(R.string.ms_country_code), picked?.let { it.name + " " + it.dialCode }) {
                val picker = CountryPicker()
                picker.context = requireContext()
                picker.enabled = true
                picker.setCountries(ArrayList(state.country.countries))
                picker.listener = java.util.function.Consumer { country = it }
                picker.show()
            }
            ScreenField(state.phone.number, stringResource(R.string.phone_number)) { viewModel.setPhone(it) }
        }
    }

    companion object {
        const val TAG = "add_contact"

        /** A new contact, starting with a shared contact's name and number when given. */
        @JvmStatic
        fun newInstance(name: String, phone: String) = AddContactFragment().apply {
            arguments = Bundle().apply {
                // Splits at the first space: "Ana Maria Lopez" gives first "Ana" and last "Maria
                // Lopez". A name with no space is all first name, and the last name is empty.
                putString("first", name.substringBefore(' '))
                putString("last", name.substringAfter(' ', ""))
                putString("phone", phone)
            }
        }

        /** A saved contact, to rename. */
        @JvmStatic
        fun edit(contact: ContactModel) = newInstance(contact.displayName.trim(), contact.phoneNumber).apply {
            // The display name was trimmed first, so a leading space cannot leave the first name
            // empty. The uuid is added to the same bundle, which puts the screen in edit mode.
            requireArguments().putString("uuid", contact.uuid)
        }
    }
}
