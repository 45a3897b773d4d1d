package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.VerifyCodeFragment;

/** The pencil by the number on a code page (kind 6): the number was wrong, back to the phone page. */
public final class CodeActionClickListener implements View.OnClickListener {
    public final VerifyCodeFragment page;
    public final int kind;

    public CodeActionClickListener(VerifyCodeFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                page.onWrongNumber();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
