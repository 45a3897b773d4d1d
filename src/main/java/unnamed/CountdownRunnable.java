package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.VerifyCodeFragment;

/**
 * A tick of a code page's resend countdown, on the UI thread (kind 7): once the wait is over the
 * countdown stops and the resend button shows.
 */
public final class CountdownRunnable implements Runnable {
    public final VerifyCodeFragment page;
    public final int kind;

    public CountdownRunnable(VerifyCodeFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                if (page.remainingMillis <= 0) {
                    page.stopCountdown();
                    page.binding.resendButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
