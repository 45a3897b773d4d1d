package unnamed;

import android.view.View;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

/**
 * Writes a cell's footer from the state and view count taken when it was posted: read-only chats
 * (channels) show how often the message was viewed, other chats show an outgoing message's
 * delivery marks (a clock while it is on its way, one tick once the server has it, two once it
 * reached the other side). An edited message says so.
 */
public final class ReactionsUpdateTask implements Runnable {
    public final BaseCell cell;
    public final int state;
    public final int viewCount;

    public ReactionsUpdateTask(BaseCell cell, int state, int viewCount) {
        this.cell = cell;
        this.state = state;
        this.viewCount = viewCount;
    }

    @Override
    public void run() {
        if (cell.seenTextView != null) {
            CharSequence seen = "";
            if (ChatController.getInstance(cell.accountId).settings.readOnly) {
                if (viewCount > 0) {
                    seen = AndroidUtilities.formatCount(viewCount);
                }
            } else if (cell.isOutgoing()) {
                if (state <= -2) {
                    seen = "\uD83D\uDD53";
                } else if (state == 1) {
                    seen = "\u2713";
                } else if (state >= 2) {
                    seen = "\u2713\u2713";
                }
            }
            cell.seenTextView.setText(seen);
            cell.seenTextView.setVisibility(seen.length() > 0 ? View.VISIBLE : View.GONE);
        }
        if (cell.editedView != null) {
            boolean edited = cell.message.edit > 0;
            cell.editedView.setText(edited ? cell.getContext().getString(R.string.edited) : "");
            cell.editedView.setVisibility(edited ? View.VISIBLE : View.GONE);
        }
    }
}
