package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.VerifyCodeFragment;

/** A code page's resend button (kind 9) asks for a new code, by SMS or by a call. */
public final class CodeResendClickListener implements View.OnClickListener {
    public final VerifyCodeFragment page;
    public final int kind;

    public CodeResendClickListener(VerifyCodeFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9:
                page.resendCode();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
