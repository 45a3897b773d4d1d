package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A dialog button of the chat screen, chosen by kind. Kind 2 is "yes" when a bot's "$contact"
 * button asks for the user's contact: the account's own contact card (its name and phone, the
 * JSON body contact messages carry, whose "phone" the copy action reads) is sent to the chat.
 */
public final class ComposeDialogListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeDialogListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                sendOwnContact();
                break;
        }
    }

    private void sendOwnContact() {
        int account = BaseFragment.currentAccount;
        AccountManager2 user = AccountManager2.getInstance(account);
        JSONObject contact = new JSONObject();
        try {
            contact.put("name", ContactController.getInstance(account).getDisplayName(user.getUserId()));
            contact.put("phone", user.getPhoneNumber());
        } catch (JSONException e) {
            return;
        }
        fragment.sendTextMessage("msgContact", contact.toString(), new MessageModel());
    }
}
