/*
 * Click listener whose kind 3 calls submitResetRequest on the reset page.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment;

/** The reset page's submit circle (kind 3) sends the reset code. */
public final class ResetSubmitClickListener implements View.OnClickListener {
    public final ResetTwoStepVerificationFragment page;
    public final int kind;

    public ResetSubmitClickListener(ResetTwoStepVerificationFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                page.submitResetRequest();
                break;
            // The constructor accepts any kind, so an unknown one fails only here, when the view
            // is clicked.
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
