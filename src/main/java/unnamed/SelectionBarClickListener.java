package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A button of the chat screen's selection bar, on the selected messages, by kind: 0 clear ends the
 * selection; 1 copy puts their texts on the clipboard, one a line; 2 reply answers the one
 * selected; 3 and 4 forward and forward with quote open the forward picker (only a quote shows the
 * sender, so polls and live streams can still be quoted); 5 delete asks once, then deletes each.
 */
public final class SelectionBarClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public SelectionBarClickListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        List<MessageModel> selected = new ArrayList<>(fragment.messages);
        switch (kind) {
            case 0:
                fragment.handleBackPress();
                break;
            case 1:
                StringBuilder text = new StringBuilder();
                for (MessageModel message : selected) {
                    if (text.length() > 0) text.append('\n');
                    text.append(copyText(message));
                }
                AndroidUtilities.copyToClipboard(text.toString());
                AndroidUtilities.showToast(R.string.copied);
                fragment.handleBackPress();
                break;
            case 2:
                fragment.handleBackPress();
                if (!selected.isEmpty()) {
                    fragment.updateReplyView(true, selected.get(0));
                }
                break;
            case 3:
            case 4:
                fragment.collectSelectedMessages(kind == 4);
                break;
            case 5:
                confirmDelete(selected);
                break;
        }
    }

    private static String copyText(MessageModel message) {
        if ("msgContact".equalsIgnoreCase(message.msgType)) {
            try {
                return new JSONObject(message.msgData).optString("phone");
            } catch (Exception e) {
                return "";
            }
        }
        String text = "msgText".equalsIgnoreCase(message.msgType) ? message.msgData : message.description;
        return AndroidUtilities.toPlainText(text == null ? "" : text, false);
    }

    private void confirmDelete(List<MessageModel> selected) {
        DialogDeleteBinding deleteBinding = DataBindingUtil.inflate(LayoutInflater.from(fragment.mainActivity),
                R.layout.dialog_delete, null, false);
        deleteBinding.messageText.setText(LocaleController.getString(R.string.delete_message_content));
        AlertDialog dialog = new AlertDialog(fragment.mainActivity, 0);
        dialog.title = LocaleController.getString(R.string.delete_message);
        dialog.customView = deleteBinding.getRoot();
        dialog.negativeButtonText = LocaleController.getString(R.string.no);
        dialog.positiveButtonText = LocaleController.getString(R.string.yes);
        dialog.positiveButtonListener = (d, which) -> {
            for (MessageModel message : selected) {
                new DeleteConfirmListener(fragment, message, deleteBinding).onClick(d, which);
            }
            // Messages the screen still holds as selected (e.g. unsent ones) leave the selection too.
            if (fragment.editing) {
                fragment.handleBackPress();
            }
        };
        dialog.show();
    }
}
