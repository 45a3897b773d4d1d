package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The hits of the chat screen's message search (newest first). They become the search bar's
 * matches: their server ids in selectedPositions, their count in selectedIndex (the total the
 * counter shows); the first hit is the current one and the list moves to it. A reply for a search
 * the screen has since replaced or closed (adapterCallback no longer this) is dropped.
 */
public final class SearchCallback implements ChatMessageManager.SearchListener {
    public final ComposeFragment fragment;

    public SearchCallback(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSearchResult(List<MessageModel> messages) {
        if (fragment.getView() == null || fragment.adapterCallback != this) {
            return;
        }
        if (fragment.searchMenuItem != null) {
            fragment.searchMenuItem.setShowSearchProgress(false);
        }
        List<Integer> ids = new ArrayList<>();
        for (MessageModel message : messages) {
            ids.add((int) message.serverId);
        }
        fragment.selectedPositions = ids;
        fragment.selectedIndex = ids.size();
        fragment.currentMatchIndex = ids.isEmpty() ? -1 : 0;
        fragment.updateSearchNavigation(fragment.currentMatchIndex, fragment.selectedIndex);
        if (!ids.isEmpty()) {
            fragment.scrollToMessageId(ids.get(0), true);
        }
    }
}
