/*
 * Editor-action listener for the reset code field. When CodeEditorActionListener.isSubmit accepts
 * the action id and key event, it calls submitResetRequest on the page and reports the action as
 * consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment;

/** The reset code field's Done (or Enter) (kind 0) sends the reset code. */
public final class ResetCodeEditorActionListener implements TextView.OnEditorActionListener {
    public final ResetTwoStepVerificationFragment page;
    public final int kind;

    public ResetCodeEditorActionListener(ResetTwoStepVerificationFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only kind 0 is handled, and the constructor accepts any value, so a wrong kind fails
        // here on the first editor action.
        if (kind != 0) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        if (!CodeEditorActionListener.isSubmit(actionId, event)) {
            // Returning false leaves the action unconsumed, so the TextView applies its default
            // handling.
            return false;
        }
        page.submitResetRequest();
        return true;
    }
}
