package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarLayout;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A screen inside an ActionBarLayout (not an androidx Fragment): the layout gives it an action
 * bar, asks it for its view with createView, pauses and resumes it with the layout, and destroys
 * it when it is closed. It belongs to the account that was current when it was made.
 */
public abstract class ActionBarFragment {
    private static final AtomicInteger lastClassGuid = new AtomicInteger();

    public ActionBar actionBar;
    public View fragmentView;
    public int currentAccount = AccountManager2.currentAccount;
    /** Tells this screen apart from every other one made in this process. */
    public int classGuid = lastClassGuid.incrementAndGet();

    private ActionBarLayout parentLayout;
    private boolean paused = true;
    private boolean destroyed;

    /** Builds the screen's view; actionBar exists already. */
    public abstract View createView(AppCompatActivity activity);

    /** Back was pressed on this screen: true lets the layout close it, false keeps it. */
    public boolean onBackPressed() {
        return true;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
        if (fragmentView != null) AndroidUtilities.hideKeyboard(fragmentView.findFocus());
    }

    /** The screen is closed for good: its views leave the layout. */
    public void onFragmentDestroy() {
        destroyed = true;
        if (fragmentView != null && fragmentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragmentView.getParent()).removeView(fragmentView);
        }
        if (actionBar != null && actionBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionBar.getParent()).removeView(actionBar);
        }
    }

    /** Ends the screen from outside its layout, e.g. when the hosting fragment is destroyed. */
    public void destroy() {
        if (destroyed) return;
        if (!paused) onPause();
        if (parentLayout != null) {
            parentLayout.removeFragmentFromStack(this);
            parentLayout = null;
        }
        onFragmentDestroy();
    }

    /** The activity the layout lives in; null once the screen left it. */
    public AppCompatActivity getParentActivity() {
        return parentLayout != null ? parentLayout.getParentActivity() : null;
    }

    public void setParentLayout(ActionBarLayout layout) {
        parentLayout = layout;
    }
}
