package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;

import static unnamed.BaseFragment.currentAccount;

/**
 * "Yes" in the chat screen's "delete message" dialog: the message leaves the open chat's list and
 * goes to the server's delete (ChatMessageManager.deleteMessage), for the other members too when
 * the dialog's check box is ticked; then MessageDeletedEvent lets the screen drop it from the
 * selection.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;
    public final MessageModel message;
    public final DialogDeleteBinding binding;

    public DeleteConfirmListener(ComposeFragment fragment, MessageModel message, DialogDeleteBinding binding) {
        this.fragment = fragment;
        this.message = message;
        this.binding = binding;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatMessageManager manager = ChatMessageManager.getInstance(currentAccount);
        manager.deleteMessage(message, binding.checkBox.checked);
        if (fragment.chatAdapter != null) {
            // The adapter looks the row up again, as the list may have moved since the dialog opened.
            fragment.chatAdapter.removeMessage(-1, message);
        } else {
            synchronized (manager.messages) {
                manager.messages.remove(message);
            }
        }
        SmsApp.postEvent(currentAccount, new MessageDeletedEvent(message));
    }
}
