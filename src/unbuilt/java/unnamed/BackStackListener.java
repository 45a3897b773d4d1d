package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.controller.ChatController;

import java.util.ArrayList;

/**
 * Keeps ChatController.isChatListVisible true to what is on screen. MainActivity clears the flag
 * when it puts a screen over the chat list; when the back stack changes, the flag is set again
 * from the fragments present: the list is in front while none of the screens tagged here (the
 * chat, market, search, call log, profiles, settings...) is shown.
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
        boolean covered = false;
        for (String tag : tags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // A fragment being removed is still found until its transaction ends.
            if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                covered = true;
                break;
            }
        }
        ChatController.getInstance(BaseActivity.getCachedValue()).isChatListVisible = !covered;
    }
}
