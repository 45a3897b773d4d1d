package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Spacing of a chat whose messages show their sender (groups, signed channels, secret and bot
 * chats, known contacts): a small gap between rows, and room under the last one so it clears the
 * input bar's shadow.
 */
public final class ChatItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;
    private final int bottom;

    public ChatItemDecoration(Context context) {
        gap = AndroidUtilities.dp(2);
        bottom = AndroidUtilities.dp(6);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.top = gap;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = adapter != null && position == adapter.getItemCount() - 1 ? bottom : 0;
    }
}
