package unnamed;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.BotCell;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.util.List;

/**
 * The button of a bot form's "inbuilt" field: it reads a code for the field, a barcode or a QR
 * code as the field's value names, and posts it as the scan result of the form's message, which
 * the form's cell then shows under the button and submits. The camera scanner is a device this
 * build does not have, so the code is typed into a dialog in its place.
 */
public final class InbuiltClickListener implements View.OnClickListener {
    public final BotCell cell;
    public final int index;
    public final List formItems;

    public InbuiltClickListener(BotCell cell, int index, List formItems) {
        this.cell = cell;
        this.index = index;
        this.formItems = formItems;
    }

    @Override
    public void onClick(View v) {
        FormItem item = (FormItem) formItems.get(index);
        boolean barcode = "barcode".equalsIgnoreCase(item.value);
        if (!barcode && !"qrcode".equalsIgnoreCase(item.value)) {
            return;
        }
        // The result belongs to the message the cell showed when the button was tapped.
        long messageId = cell.message.serverId;
        int account = cell.accountId;

        EditText input = new EditText(v.getContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint(LocaleController.getString(R.string.bot_form_scan_hint));
        int padding = AndroidUtilities.dp(20);
        input.setPadding(padding, padding, padding, padding);

        AlertDialog dialog = new AlertDialog(v.getContext(), AlertDialog.TYPE_MESSAGE);
        dialog.title = item.label;
        dialog.customView = input;
        dialog.positiveButtonText = LocaleController.getString(R.string.ok);
        dialog.positiveButtonListener = (d, which) -> {
            String code = input.getText().toString().trim();
            SmsApp.postEvent(account, barcode
                    ? new BarcodeScannedEvent(messageId, code)
                    : new QrCodeScannedEvent(messageId, code));
        };
        dialog.negativeButtonText = LocaleController.getString(R.string.cancel);
        dialog.show();
    }
}
