package unnamed;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Formats a quoted message's text for a reply preview: one line, its links marked, in the colour
 * of the preview's body.
 */
public final class MessageTextFormatter {
    public final int account;

    public MessageTextFormatter(int account) {
        this.account = account;
    }

    /**
     * colors[0] is the colour the preview's body has now; links take it too, so the quote reads
     * as one piece of text.
     */
    public SpannableString format(ChatController.ChatSettings settings, MessageModel quoted, int[] colors) {
        String raw = quoted.msgData == null ? "" : quoted.msgData.replace('\n', ' ');
        SpannableStringBuilder text = AndroidUtilities.formatText(raw, quoted.isSingleEmoji, false);
        if (colors != null && colors.length > 0 && text.length() > 0) {
            text.setSpan(new ForegroundColorSpan(colors[0]), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new SpannableString(text);
    }
}
