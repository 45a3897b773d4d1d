package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;

/**
 * A click on the chat screen's input panel, by kind: 2 the reply bar's preview shows the answered
 * message; 3 the send button sends the typed text and forwards the messages waiting in the forward
 * panel, or, while a message is edited, makes the text its new body or caption and closes the edit
 * bar; 4 the sticker button opens the sticker panel; 5 the gallery preview's confirm sends the
 * picked media, with the typed text as its caption.
 */
public final class ComposePanelClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposePanelClickListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                send();
                break;
            case 2:
                showReplied();
                break;
            case 4:
                fragment.showStickerPanel();
                break;
            case 5:
                Object item = fragment.binding.galleryPreview.getRoot().getTag();
                fragment.binding.galleryPreview.getRoot().setVisibility(View.GONE);
                if (item instanceof Uri) {
                    String caption = fragment.binding.messageInput.getText().toString().trim();
                    fragment.onMediaSelected(item, AndroidUtilities.getPath((Uri) item), 0, caption, fragment.lastTypingTime);
                    ComposeFragment.resetSelection(fragment, null);
                }
                break;
        }
    }

    private void send() {
        if (fragment.getView() == null) {
            return;
        }
        String text = fragment.binding.messageInput.getText().toString().trim();
        if (fragment.inSelectionMode) {
            if (!TextUtils.isEmpty(text) && !fragment.messages.isEmpty()) {
                saveEdit(fragment.messages.get(0), text);
            }
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            fragment.sendTextMessage("msgText", text, new MessageModel());
        }
        if (fragment.lastActionTime2 != 0L && !SmsApp.forwardList.isEmpty()) {
            // A copy: the shared list is refilled by the next forward pick.
            ArrayList<MessageModel> messages = new ArrayList<>();
            for (Object message : SmsApp.forwardList) messages.add((MessageModel) message);
            fragment.forwardMessages(messages);
        }
    }

    private void showReplied() {
        MessageModel message = ChatMessageManager.getInstance(BaseFragment.currentAccount)
                .getMessage(ChatController.getInstance(BaseFragment.currentAccount).chatId, fragment.lastTypingTime);
        if (message == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog(fragment.mainActivity, 0);
        dialog.title = fragment.binding.replyLayout.titleText.getText();
        dialog.message = "msgText".equalsIgnoreCase(message.msgType)
                ? AndroidUtilities.toPlainText(message.msgData, false) : fragment.binding.replyLayout.messageText.getText();
        dialog.positiveButtonText = fragment.getString(R.string.close);
        dialog.show();
    }

    private void saveEdit(MessageModel message, String text) {
        String caption = message.description;
        if ("msgText".equalsIgnoreCase(message.msgType)) {
            message.setMsgData(text);
        } else {
            caption = text;
        }
        message.isEditing = false;
        ChatMessageManager.getInstance(BaseFragment.currentAccount).editMessage(message, new HttpRequester.RequestCallback() {
            @Override
            public void onFailure(HttpResponse response) {
                AndroidUtilities.showToast(R.string.try_again_please);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // The row already shows the new text.
            }
        }, caption, fragment.searchQuery, message.isSecret);
        fragment.handleBackPress();
    }
}
