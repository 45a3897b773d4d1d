package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Spacing of a group's message list: messages of one sender in a row sit close together, and a
 * wider gap opens where the sender changes. Row i shows message i of the open chat.
 */
public final class MessageItemDecoration extends RecyclerView.ItemDecoration {
    public final int account;

    public MessageItemDecoration(int account) {
        this.account = account;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0) {
            outRect.top = AndroidUtilities.dp(4);
            return;
        }
        ChatMessageManager manager = ChatMessageManager.getInstance(account);
        MessageModel current = manager.getMessage(position);
        MessageModel previous = manager.getMessage(position - 1);
        boolean sameSender = current.from != null && previous.from != null && current.from.userId == previous.from.userId;
        outRect.top = AndroidUtilities.dp(sameSender ? 1 : 8);
    }
}
