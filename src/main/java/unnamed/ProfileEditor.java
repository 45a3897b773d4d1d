package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.UpdateUserRequest;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import org.json.JSONObject;

/**
 * Edits the account's own name (the settings bar's "edit name") or bio (the own profile's bio
 * row) in a dialog, sends the change to the server (UpdateUserRequest) and keeps the profile it
 * answers with in the account's user store, where the screens read it.
 */
public final class ProfileEditor {
    /** A bio is at most 250 characters. */
    public static final int MAX_BIO_LENGTH = 250;

    private ProfileEditor() {
    }

    /** onSaved runs on the main thread once the server has the change. */
    public static void edit(Context context, int account, boolean bio, Runnable onSaved) {
        ContactUser self = ContactController.getInstance(account).getCurrentUser();
        EditText input = new EditText(context);
        input.setInputType(bio ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        if (bio) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_BIO_LENGTH)});
        }
        input.setHint(bio ? R.string.about_me_hint : R.string.your_name);
        input.setText(bio ? self.getDescription() : self.getNickname());
        int padding = AndroidUtilities.dp(20);
        input.setPadding(padding, padding, padding, padding);

        AlertDialog dialog = new AlertDialog(context, AlertDialog.TYPE_MESSAGE);
        dialog.title = LocaleController.getString(bio ? R.string.about_me : R.string.profile_rename);
        dialog.customView = input;
        dialog.positiveButtonText = LocaleController.getString(R.string.ok);
        dialog.positiveButtonListener = (d, which) -> {
            String text = input.getText().toString().trim();
            // A name can't be left empty; a bio can.
            if (!bio && text.isEmpty()) return;
            UpdateUserRequest request = bio ? new UpdateUserRequest(null, null, text) : new UpdateUserRequest(null, text, null);
            SettingsApi.updateUser(account, request, (data, error) -> {
                if (data == null) {
                    AndroidUtilities.showToast(error);
                    return;
                }
                store(account, data);
                onSaved.run();
            });
        };
        dialog.negativeButtonText = LocaleController.getString(R.string.cancel);
        dialog.show();
    }

    /** The profile the server answered with (or sent of another session's change), in the account's user store. */
    public static void store(int account, JSONObject user) {
        ContactController users = ContactController.getInstance(account);
        int userId = user.optInt("id");
        users.updateUser(userId, user.optString("username"), user.optString("nickname"), user.optString("uuid"), false);
        users.getUser(userId).setDescription(user.optString("description"));
    }
}
