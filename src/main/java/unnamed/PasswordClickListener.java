/*
 * A tap listener that acts by its kind number and handles only kind 4. It posts the
 * forgot-password request through HttpRequester on the login activity's account, and
 * ForgotPasswordCallback takes the reply. The page's submitting flag guards the request: it is set
 * before sending, so further taps do nothing while it stays set.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ForgotPasswordCallback;
import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity;
import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.TwoStepVerificationFragment;
import com.pelbenix.messenger.util.HttpRequester;

import java.util.HashMap;

/**
 * The two-step page's "forgot password" (kind 4): asks the server to text a reset code. The
 * request carries the login code (PIN), which proves the phone, and no reset code;
 * ForgotPasswordCallback then opens the reset page.
 */
public final class PasswordClickListener implements View.OnClickListener {
    public final TwoStepVerificationFragment page;
    public final int kind;

    public PasswordClickListener(TwoStepVerificationFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                requestResetCode();
                break;
            default:
                // Any other kind throws, so a listener built with a wrong kind fails on its first
                // tap.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    private void requestResetCode() {
        LoginActivity login = PhoneSubmitClickListener.loginActivityOf(page);
        // With no login activity to send through, or a request already out, the tap sends nothing.
        if (login == null || page.submitting) {
            return;
        }
        AppPreferences.init();
        // A page with no phone of its own falls back to the stored formatted number.
        String phone = TextUtils.isEmpty(page.phone) ? AppPreferences.prefs.getString("PHONE_FORMATED", "") : page.phone;
        page.submitting = true;
        page.setLoadingState(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // With no PIN stored, the code sent is "-1".
        params.put("verification_code", AppPreferences.prefs.getString("PIN", "-1"));
        new HttpRequester(login.currentAccount).send(ApiHosts.baseUrl + "/user/forgotPassword.json", "post", params,
                new ForgotPasswordCallback(login));
    }
}
