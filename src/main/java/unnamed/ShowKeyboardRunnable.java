package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Opens the soft keyboard for the chat screen's search field, 300 ms after the search item was
 * clicked (setupActionBar's onSearchClick), once the field is shown.
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final ComposeFragment fragment;

    public ShowKeyboardRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The search item exists only when search is enabled in settings.
        if (fragment.searchMenuItem != null) {
            AndroidUtilities.showKeyboard(fragment.searchMenuItem.getSearchField());
        }
    }
}
