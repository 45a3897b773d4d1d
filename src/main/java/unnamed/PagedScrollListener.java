package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

/** Pages a list through source: scrolled near its end, the list shows more of it (onLoadMore). */
public abstract class PagedScrollListener extends RecyclerView.OnScrollListener {
    /** Rows from the end at which the next page is shown. */
    public static final int THRESHOLD = 5;

    public List<ChatroomModel> source;

    public abstract int lastVisiblePosition();

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && source != null && adapter.getItemCount() < source.size()
                && lastVisiblePosition() >= adapter.getItemCount() - THRESHOLD) {
            onLoadMore();
        }
    }
}
