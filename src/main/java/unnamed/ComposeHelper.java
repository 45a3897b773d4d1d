package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * What the chat's message adapter needs of the screen's activity: its cells open screens and
 * dialogs on it.
 */
public final class ComposeHelper {
    public final FragmentActivity activity;

    public ComposeHelper(FragmentActivity activity) {
        this.activity = activity;
    }
}
