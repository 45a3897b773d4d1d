package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

/**
 * The settings screen's bar menu (kind 21). Item 2, "log out", asks to confirm; item 1, "edit
 * name", asks for the new name and shows it in the header once the server has it; item 684329842
 * scans a QR code.
 */
public final class ActionBarMenuClickListener implements ActionBar.OnItemClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public ActionBarMenuClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int id) {
        if (kind != 21) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        if (id == 2) {
            fragment.showLogoutDialog();
        } else if (id == 684329842) {
            scanQrCode();
        } else if (id == 1) {
            ProfileEditor.edit(fragment.activity, BaseFragment.currentAccount, false, () -> {
                if (fragment.binding != null && fragment.isAdded()) fragment.bindProfileInfo();
            });
        }
    }

    /**
     * The QR code scanner. The camera scanner is a device this build does not have, so the code's
     * text is typed into a dialog in its place; the app then opens it as it opens a link it is
     * sent (an app link in the app, any other in the browser).
     */
    private void scanQrCode() {
        EditText input = new EditText(fragment.activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        input.setHint(R.string.qr_scan_hint);
        int padding = AndroidUtilities.dp(20);
        input.setPadding(padding, padding, padding, padding);

        AlertDialog dialog = new AlertDialog(fragment.activity, AlertDialog.TYPE_MESSAGE);
        dialog.title = LocaleController.getString(R.string.qr_scan_title);
        dialog.customView = input;
        dialog.positiveButtonText = LocaleController.getString(R.string.ok);
        dialog.positiveButtonListener = (d, which) -> {
            String code = input.getText().toString().trim();
            if (!code.isEmpty()) {
                fragment.activity.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(code)));
            }
        };
        dialog.negativeButtonText = LocaleController.getString(R.string.cancel);
        dialog.show();
    }
}
