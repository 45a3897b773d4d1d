/*
 * Submits the two-step password from the keyboard. CodeEditorActionListener.isSubmit decides which
 * editor actions count as a submit.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.TwoStepVerificationFragment;

/** The password field's Done (or Enter) submits the password. */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final TwoStepVerificationFragment page;

    public PasswordEditorActionListener(TwoStepVerificationFragment page) {
        this.page = page;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!CodeEditorActionListener.isSubmit(actionId, event)) {
            // False leaves any other action to the field's default handling; true marks the submit
            // as consumed.
            return false;
        }
        page.submitPassword();
        return true;
    }
}
