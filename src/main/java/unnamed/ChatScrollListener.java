package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Scrolling of the chat screen's message list: while it moves, the floating date follows the
 * first visible message and the scroll-down button shows while newer rows lie below; when it
 * comes to rest, more history is paged in if the visible rows reach either end of what is loaded
 * (loadMessagesAround, which also reloads an empty list).
 */
public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final ComposeFragment fragment;

    public ChatScrollListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ComposeFragment.updateFloatingDate(fragment);
        fragment.updateScrollButton();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        fragment.scrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.isLoading && fragment.layoutManager2 != null) {
            int first = fragment.layoutManager2.findFirstVisibleItemPosition();
            int last = fragment.layoutManager2.findLastVisibleItemPosition();
            ComposeFragment.loadMessagesAround(fragment, first, last);
        }
    }
}
