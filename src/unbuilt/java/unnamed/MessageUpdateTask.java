/*
 * Background job that applies an edited text to a stored message. It loads the message, clears its
 * link preview and formatting, and replaces the text. It saves the message and posts a chat event
 * only when something changed, then always launches a fetch task on the account's coroutine scope.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.app.SmsApp;

public final class MessageUpdateTask implements Runnable {
    public final MessageRepository repository;
    public final long chatroomId;
    public final long messageId;
    public final long editDate;
    public final String text;

    public MessageUpdateTask(final MessageRepository repository, final long chatroomId, final long messageId,
            long editDate, final String text) {
        this.repository = repository;
        this.chatroomId = chatroomId;
        this.messageId = messageId;
        this.editDate = editDate;
        this.text = text;
    }

    @Override
    public final void run() {
        MessageRepository repository = this.repository;
        int account = repository.account;
        long chatroomId = this.chatroomId;
        long messageId = this.messageId;
        MessageModel model = repository.getMessage(chatroomId, messageId, 0L, true, true, false);
        // Call and group-call messages skip the preview and emoji handling and are always treated
        // as changed.
        boolean isCall = "msgCall".equalsIgnoreCase(model.messageType);
        long editDate = this.editDate;
        String text = this.text;
        int changed = 1;
        if (!isCall && !"msgGroupCall".equalsIgnoreCase(model.messageType)) {
            // The message counts as changed when the old text is non-empty and differs from the
            // new one, or when any preview field was non-empty. For example, old text hi, new text
            // hi and no preview give 0, so nothing is saved.
            changed = !TextUtils.isEmpty(model.text) && !model.text.equals(text)
                    || !TextUtils.isEmpty(model.previewTitle) && !model.previewTitle.equals("")
                    || !TextUtils.isEmpty(model.previewDescription) && !model.previewDescription.equals("")
                    || !TextUtils.isEmpty(model.previewUrl) && !model.previewUrl.equals("") ? 1 : 0;
            model.editDate = editDate;
            model.previewTitle = "";
            model.previewDescription = "";
            model.id = messageId;
            model.setFormatting("");
            model.formattingSpans = null;
            model.previewUrl = "";
            // Both tests are on empty literals, so this branch is taken and the new text always
            // replaces the old one.
            if (TextUtils.isEmpty("") && TextUtils.isEmpty("")) {
                model.setText(text);
            } else if (!TextUtils.isEmpty(text)) {
                model.setText(text);
            }

            // Any exception from the emoji checks or the user lookup is caught and ignored, so the
            // save below still runs.
            try {
                model.emojiOnly = false;
                model.emojiCount = 0;
                // The flags are reset first, so a message that stops being emoji-only loses them.
                // emojiCount is set only when model.text contains emoji.
                if ("msgText".equalsIgnoreCase(model.messageType) && TextLayoutUtils.isEmojiOnly(text)) {
                    model.emojiOnly = true;
                    if (TextLayoutUtils.hasEmoji(model.text)) {
                        model.emojiCount = TextLayoutUtils.countEmoji(model.text);
                    }
                } else if (model.sender.id == UserStore.getInstance(account).getUserId()) {
                    "msgLocation".equalsIgnoreCase(model.messageType);
                }
            } catch (Exception e) {
            }
        } else {
            model.editDate = editDate;
            model.setState(1);
            model.setText(text);
        }

        if (changed != 0) {
            // synced is cleared before saving, and the message is written to the repository and
            // the account database before the event is posted.
            model.synced = false;
            repository.saveMessage(model);
            AccountDatabase2.getInstance(account).updateMessage(chatroomId, model, false);
            ChatTask task = new ChatTask(17);
            SmsApp.postEvent(account, task);
        }

        CoroutineScopeHolder scopeHolder = CoroutineScopeHolder.Companion.getInstance(account);
        // The fetch is launched whether or not anything changed, with the same ids, date and text.
        CoroutineScopeHolder.launch(scopeHolder, new FetchTask(scopeHolder, chatroomId, messageId, editDate, text, null));
    }
}
