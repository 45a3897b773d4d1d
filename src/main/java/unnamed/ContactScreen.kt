/*
 * Builds the account's contacts screen as a Compose view. create reloads the view model, starts
 * the phone-book sync or asks for the contacts permission, and then hosts Content. Content draws
 * from the view model's uiState, and each new state redraws it. Filtering and ordering happen
 * while drawing, over the lists the state holds. Long-press actions go through options, which
 * reloads the view model after a delete so the list follows.
 */
package unnamed

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ChatApi
import com.pelbenix.messenger.controller.ContactController
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactDeleteRequestModel
import com.pelbenix.messenger.mvvm.screens.contacts.ContactViewModel
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R

/**
 * The account's contacts (ContactViewModel): the app's accounts, to switch to another, a new
 * chat, an added contact, the contacts filtered and ordered by the tab (online first, or by name),
 * and the phone book's numbers that have no account, to invite. A tap on a contact opens the chat
 * with it; a long press edits, deletes or shares it.
 */
object ContactScreen {
    /**
     * Request code of the contacts permission prompt; the activity gets the answer under it.
     */
    private const val CONTACTS_REQUEST = 7

    @JvmStatic
    fun create(fragment: BaseFragment, viewModel: ContactViewModel): View {
        // Every creation of the view reloads, so a screen returned to shows the current contacts.
        viewModel.reload()
        // The phone book's people: its numbers go to the server (ContactSync), once it may be read.
        if (AccountHolder.permissions().isGranted(Manifest.permission.READ_CONTACTS)) {
            ContactSync.getInstance(BaseFragment.currentAccount).sync()
        } else {
            // This call does not wait for the answer. Once the permission is granted, a later
            // creation of the screen takes the sync branch.
            ActivityCompat.requestPermissions(fragment.requireActivity(), arrayOf(Manifest.permission.READ_CONTACTS), CONTACTS_REQUEST)
        }
        return composeScreen(fragment.requireContext()) { Content(fragment, viewModel) }
    }

    @Composable
    private fun Content(fragment: BaseFragment, viewModel: ContactViewModel) {
        val state by viewModel.uiState.collectAsState()
        // The cast fails unless the fragment sits in MainActivity, whose fragment manager takes
        // the account switch.
        val activity = fragment.activity as MainActivity
        ScreenTitle(stringResource(R.string.ms_contacts_title), stringResource(R.string.ms_add_contact)) {
            fragment.push(AddContactFragment.newInstance("", ""), AddContactFragment.TAG)
        }
        // The accounts row: another account's tap has the main screen switch to it.
        Row {
            state.accountUiState.accounts.forEachIndexed { index, account ->
                TextButton({
                    // A tap on the account already in use does nothing. Another account is sent as
                    // its index, found from its user id.
                    if (index != state.accountUiState.selected) activity.supportFragmentManager.setFragmentResult(AppConstants.FRAGMENT_RESULT_KEY,
                        Bundle().apply { putInt("currentAccount", AccountManager2.indexOfUser(account.userId)) })
                }) {
                    Text(account.name, color = Color(Theme.getColor(if (index == state.accountUiState.selected) "primaryColor" else "defaultSubTitle")))
                }
            }
        }
        ScreenField(state.filter, stringResource(R.string.ms_search_people)) { viewModel.filter(it) }
        Row {
            for ((sort, label) in listOf(ContactSort.BY_LAST_SEEN to R.string.ms_by_last_seen, ContactSort.BY_NAME to R.string.ms_by_name)) {
                TextButton({ viewModel.selectTab(sort) }) {
                    Text(stringResource(label), color = Color(Theme.getColor(if (state.selectedTab == sort) "primaryColor" else "defaultSubTitle")))
                }
            }
        }
        // The title match ignores case; the phone must contain the text as typed. For example,
        // "ali" finds "Ali Reza" and "0912" finds "09121234567". An empty filter keeps everyone.
        // The last-seen tab moves online contacts to the top, and the stable sort keeps the order
        // within each group. The name tab keeps the order the state holds.
        val contacts = state.isContactUser.data.data.filter { it.title.contains(state.filter, true) || it.phone.contains(state.filter) }
            .let { list -> if (state.selectedTab == ContactSort.BY_LAST_SEEN) list.sortedByDescending { it.islOnline } else list }
        val others = state.isNotContactUser.data.data.filter { it.title.contains(state.filter, true) || it.phone.contains(state.filter) }
        LazyColumn {
            item {
                ScreenRow(stringResource(R.string.ms_new_chat), letters = "+") {
                    fragment.push(NewChatFragment(), "new_chat")
                }
            }
            if (contacts.isEmpty()) {
                item { ScreenHeading(stringResource(R.string.ms_no_contacts)) }
            }
            // LazyColumn keys must be unique, so no two contacts shown may share a gapUID.
            items(contacts, key = { it.gapUID }) { contact ->
                ScreenRow(contact.title, if (contact.islOnline) stringResource(R.string.online) else contact.phone, contact.letterAvatar,
                    contact.backColor, onLongClick = { options(fragment, viewModel, contact) }) {
                    SmsApp.eventBus().post(OpenChatArgs(contact.gapUID, 0, 0, false))
                }
            }
            if (others.isNotEmpty()) {
                item { ScreenHeading(stringResource(R.string.ms_invite)) }
            }
            // Keyed by number, so each number may appear only once among the others.
            items(others, key = { it.phone }) { other ->
                ScreenRow(other.title, other.phone, AndroidUtilities.getInitials(other.title), other.backColor) {
                    try {
                        // Opens a messaging app at the number with the invite text filled in. If
                        // no app takes the intent, the exception becomes a toast.
                        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + other.phone))
                            .putExtra("sms_body", activity.getString(R.string.ms_invite_text)))
                    } catch (e: Exception) {
                        AndroidUtilities.showToast(R.string.ms_request_failed)
                    }
                }
            }
        }
    }

    /** A contact's options: edit its name, delete it, share it to a chat. */
    private fun options(fragment: BaseFragment, viewModel: ContactViewModel, contact: ContactItem) {
        val activity = fragment.activity as MainActivity
        val account = BaseFragment.currentAccount
        // A contact the controller has no model for gets no dialog.
        val model = ContactController.getInstance(account).getContactModel(contact.gapUID) ?: return
        val dialog = AlertDialog(activity, AlertDialog.TYPE_MESSAGE)
        dialog.title = contact.title
        dialog.items = listOf(activity.getString(R.string.edit), activity.getString(R.string.ms_delete_contact), activity.getString(R.string.share))
        // which is the index into items: 0 is edit, 1 is delete, 2 is share.
        dialog.onClickListener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                0 -> fragment.push(AddContactFragment.edit(model), AddContactFragment.TAG)
                // Deletes by the model's uuid. Only a 2xx code removes the contact locally and
                // reloads the list; any other code leaves both unchanged.
                1 -> ChatApi.deleteContact(account, ContactDeleteRequestModel(model.uuid)) { _, code ->
                    if (code in 200..299) {
                        ContactController.getInstance(account).removeContact(contact.gapUID)
                        viewModel.reload()
                    }
                }
                2 -> fragment.push(ShareContactFragment.newInstance(contact.title, contact.phone), ShareContactFragment.TAG)
            }
        }
        dialog.show()
    }
}
