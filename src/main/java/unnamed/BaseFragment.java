package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Base of the app's full-screen fragments. The static account fields name the account the
 * screens show; each fragment takes the app's current account when it attaches, so a screen
 * opened after an account switch works on the new account. A screen with a top bar builds it
 * with createActionBar and places it in its own layout.
 */
public abstract class BaseFragment extends Fragment {
    public static int currentAccount = AccountManager2.currentAccount;
    public static int selectedAccount = AccountManager2.currentAccount;

    public ActionBar actionBar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        currentAccount = AccountManager2.currentAccount;
        selectedAccount = currentAccount;
    }

    /** Makes this screen's action bar; the screen adds it to its layout. */
    public void createActionBar(Context context) {
        actionBar = new ActionBar(context);
    }

    /** Leaves this screen, back to the one it was opened from. */
    public void goBack() {
        if (!isAdded()) return;
        AndroidUtilities.hideKeyboard(getView());
        getParentFragmentManager().popBackStack();
    }
}
