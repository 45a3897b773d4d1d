package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.util.List;

/**
 * A click on the chat screen, chosen by kind. Kind 6 is the down arrow of the message-search bar
 * (showSearchBar): it steps back to the previous match in selectedPositions and scrolls the list
 * to it, as the counter does for the current match. updateSearchNavigation enables the arrow only
 * while a match before the current one exists.
 */
public final class SearchDownClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public SearchDownClickListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6: {
                List<Integer> matches = fragment.selectedPositions;
                int previous = fragment.currentMatchIndex - 1;
                if (matches == null || previous < 0 || previous >= matches.size()) {
                    break;
                }
                // The entries are message ids; selectSearchResult moves the index one step and
                // refreshes the counter and arrows.
                int messageId = matches.get(previous);
                fragment.selectSearchResult(messageId);
                fragment.scrollToMessageId(messageId, true);
                break;
            }
        }
    }
}
