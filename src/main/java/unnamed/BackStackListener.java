package unnamed;

import androidx.fragment.app.FragmentManager;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.controller.ChatController;

import java.util.ArrayList;

/**
 * Keeps ChatController.isChatListVisible true to what is on screen as the back stack changes. The
 * main screen's screens go on the back stack under their tags; a tag listed here (the chat,
 * market, search, call log, profiles, settings...) covers the chat list when it comes on top, and
 * an empty back stack shows the list again. A screen not listed leaves the flag as its opener set
 * it (MainActivity clears it itself for the player and the profiles).
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final FragmentManager fragmentManager;
    public final ArrayList<String> tags;

    public BackStackListener(FragmentManager fragmentManager, ArrayList<String> tags) {
        this.fragmentManager = fragmentManager;
        this.tags = tags;
    }

    @Override
    public final void onBackStackChanged() {
        ChatController controller = ChatController.getInstance(BaseActivity.getCachedValue());
        int count = fragmentManager.getBackStackEntryCount();
        if (count == 0) {
            controller.isChatListVisible = true;
        } else if (tags.contains(fragmentManager.getBackStackEntryAt(count - 1).getName())) {
            controller.isChatListVisible = false;
        }
    }
}
