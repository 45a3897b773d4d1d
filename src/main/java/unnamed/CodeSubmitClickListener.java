/*
 * Handles clicks on a verification code page by calling its submitCode, for listeners built with
 * kind 8, the only kind it accepts.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.VerifyCodeFragment;

/** A code page's submit circle (kind 8) sends the code. */
public final class CodeSubmitClickListener implements View.OnClickListener {
    public final VerifyCodeFragment page;
    public final int kind;

    public CodeSubmitClickListener(VerifyCodeFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                page.submitCode();
                break;
            // The constructor takes any kind, so a wrong kind only shows up here, on the first
            // click.
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
