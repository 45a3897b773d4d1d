package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Spacing of a group's message list: messages of one sender in a row sit close together, and a
 * wider gap opens where the sender changes. Row i shows message i of the open chat.
 */
public final class MessageItemDecoration extends RecyclerView.ItemDecoration {
    public final int account;
    /**
     * The member whose messages are marked with a light band behind their rows; -1 for none. The
     * screen clears it when that member's details change.
     */
    public long highlightedId = -1;
    private final Paint highlightPaint = new Paint();

    public MessageItemDecoration(int account) {
        this.account = account;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (highlightedId == -1) {
            return;
        }
        highlightPaint.setColor(ColorUtils.setAlphaComponent(Theme.getColor("balloonSelectedBackground"), 60));
        ChatMessageManager manager = ChatMessageManager.getInstance(account);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= manager.getMessageCount()) {
                continue;
            }
            MessageModel message = manager.getMessage(position);
            if (message.from != null && message.from.userId == highlightedId) {
                canvas.drawRect(0, child.getTop(), parent.getWidth(), child.getBottom(), highlightPaint);
            }
        }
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
