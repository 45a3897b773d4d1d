package com.pelbenix.messenger.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.nasimrezvan.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.HttpResponse;

/**
 * The reply to a login (/user.json) from the code page, the two-step password page, or after a
 * password reset. "done" stores the session in the login screen's slot and leaves for the main UI;
 * "password" opens the two-step page. The helpers below serve ForgotPasswordCallback too.
 */
public final class RegisterCallback implements HttpRequester.RequestCallback {
    private final LoginActivity activity;
    /** What was posted: "mobile" and "verification_code" are read back from it. */
    private final HashMap params;
    /** True when the code page sent it, false for the password pages. */
    private final boolean smsCode;

    public RegisterCallback(LoginActivity activity, HashMap params, boolean smsCode) {
        this.activity = activity;
        this.params = params;
        this.smsCode = smsCode;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        JSONObject data = dataOf(response);
        String nextStep = data == null ? "" : data.optString("nextStep");
        if ("done".equals(nextStep)) {
            logIn(data);
        } else if ("password".equals(nextStep)) {
            askPassword(data);
        } else {
            resetPage(activity, false);
            AndroidUtilities.showToast(R.string.try_again_please);
        }
    }

    @Override
    public void onFailure(HttpResponse response) {
        // On the password page a 401 is a wrong password: the page shakes and clears it.
        resetPage(activity, !smsCode && response.code == 401);
        showFailure(activity, response);
    }

    private void logIn(JSONObject data) {
        int userId = data.optInt("userID", 0);
        String token = data.optString("token");
        if (userId <= 0 || TextUtils.isEmpty(token)) {
            resetPage(activity, false);
            AndroidUtilities.showToast(R.string.try_again_please);
            return;
        }
        RegisterActivity register = activity.getRegisterActivity();
        AccountManager2.getInstance(register.accountIndex)
                .logIn(userId, token, data.optString("mobile", (String) params.get("mobile")));
        // The registration is over, so a later login screen starts on the phone page.
        RegisterActivity.clearRegistrationState();
        // The screen may have closed while the call ran; the account is stored all the same, and
        // the next start opens the main UI.
        if (register.loginActivity == activity) {
            register.mainActivity.closeRegistration();
        }
    }

    /**
     * The account has a two-step password. The login code stays valid, so it is kept as PIN for the
     * password page to send again with the password; the hint lets createView resume on that page.
     */
    private void askPassword(JSONObject data) {
        String hint = data.optString("hint");
        AppPreferences.save(params.get("verification_code"), "PIN");
        AppPreferences.save(hint, "ACCOUNT_PASSWORD_HINT");
        Object view = activity.views[activity.currentPage];
        if (view instanceof LoginActivity.VerifyCodeFragment) {
            LoginActivity.VerifyCodeFragment page = (LoginActivity.VerifyCodeFragment) view;
            page.stopCallTimer();
            page.stopCountdown();
            page.setSubmitting(false);
        }
        Bundle bundle = new Bundle();
        bundle.putString("phone", (String) params.get("mobile"));
        bundle.putString("hint", hint);
        activity.switchToSlide(4, true, bundle, false);
    }

    /** The reply's data object, or null when it has none or is no JSON. */
    static JSONObject dataOf(HttpResponse response) {
        try {
            return new JSONObject(response.body).optJSONObject("data");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Ends the current page's busy state so it can be sent again. wrongSecret: the typed password
     * or reset code was refused, so the page vibrates, shakes and clears it.
     */
    static void resetPage(LoginActivity activity, boolean wrongSecret) {
        Object view = activity.views[activity.currentPage];
        if (view instanceof LoginActivity.VerifyCodeFragment) {
            ((LoginActivity.VerifyCodeFragment) view).setSubmitting(false);
        } else if (view instanceof LoginActivity.TwoStepVerificationFragment) {
            LoginActivity.TwoStepVerificationFragment page = (LoginActivity.TwoStepVerificationFragment) view;
            if (wrongSecret) {
                page.showError(true);
            }
            page.submitting = false;
            page.setLoadingState(false);
        } else if (view instanceof LoginActivity.ResetTwoStepVerificationFragment) {
            LoginActivity.ResetTwoStepVerificationFragment page = (LoginActivity.ResetTwoStepVerificationFragment) view;
            if (wrongSecret) {
                page.showError(true);
            }
            page.submitting = false;
            page.setLoadingState(false);
        }
    }

    /**
     * Tells the user why a call failed, as the code pages do: a code that expired (301) returns to
     * the phone page; a refusal shows the server's message; no reply or a server fault says the
     * service is not responding.
     */
    static void showFailure(LoginActivity activity, HttpResponse response) {
        int code = response.code;
        if (code == 301) {
            returnToPhonePage(activity);
        } else if (code >= 400 && code < 500) {
            String message = null;
            try {
                JSONObject error = new JSONObject(response.body).optJSONObject("error");
                message = error == null ? null : error.optString("message", null);
            } catch (JSONException ignored) {
            }
            if (TextUtils.isEmpty(message)) {
                AndroidUtilities.showToast(R.string.try_again_please);
            } else {
                AndroidUtilities.showMessage(message);
            }
        } else {
            AndroidUtilities.showToast(R.string.serviceNotResponsing);
        }
    }

    /** As the code pages do on 301: back to page 0 with the number and country, state cleared. */
    private static void returnToPhonePage(LoginActivity activity) {
        Object view = activity.views[activity.currentPage];
        if (view instanceof LoginActivity.VerifyCodeFragment) {
            ((LoginActivity.VerifyCodeFragment) view).onBackPressed();
        } else if (view instanceof LoginActivity.ResetTwoStepVerificationFragment) {
            ((LoginActivity.ResetTwoStepVerificationFragment) view).onBackPressed();
        }
        Bundle bundle = new Bundle();
        AppPreferences.init();
        String number = AppPreferences.prefs.getString("PHONE_NUMBER", "");
        if (!TextUtils.isEmpty(number)) {
            bundle.putString("phone", number);
        }
        String country = AppPreferences.prefs.getString("PHONE_CODE", "");
        if (!TextUtils.isEmpty(country)) {
            bundle.putString("code", country);
        }
        RegisterActivity.clearRegistrationState();
        activity.switchToSlide(0, true, bundle, true);
    }
}
