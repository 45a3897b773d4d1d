package com.pelbenix.messenger.activity;

import android.os.Bundle;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.nasimrezvan.R;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.HttpResponse;

/**
 * The reply to /user/forgotPassword.json. Asked without a reset code, the server texts one and
 * the reset page opens for it. With the code, the two-step password is gone while the login code
 * stays valid, so the login is posted again with that code and RegisterCallback takes over.
 */
public final class ForgotPasswordCallback implements HttpRequester.RequestCallback {
    private final LoginActivity activity;

    public ForgotPasswordCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        JSONObject data = RegisterCallback.dataOf(response);
        AppPreferences.init();
        String phone = AppPreferences.prefs.getString("PHONE_FORMATED", "");
        if (data == null) {
            RegisterCallback.resetPage(activity, false);
            AndroidUtilities.showToast(R.string.try_again_please);
        } else if ("login".equals(data.optString("nextStep"))) {
            // No password now, so its hint no longer sends a restart to the password page.
            AppPreferences.remove("ACCOUNT_PASSWORD_HINT");
            HashMap params = new HashMap();
            params.put("mobile", data.optString("mobile", phone));
            params.put("verification_code", AppPreferences.prefs.getString("PIN", "-1"));
            activity.sendRegistrationRequest(params, false);
        } else {
            // The two-step page asked for a reset code, and it went out.
            RegisterCallback.resetPage(activity, false);
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            activity.switchToSlide(5, true, bundle, false);
        }
    }

    @Override
    public void onFailure(HttpResponse response) {
        // A 401 on the reset page is a wrong reset code: the page shakes and clears it. (Asked from
        // the two-step page, it means the login code, which the page does not show.)
        RegisterCallback.resetPage(activity, response.code == 401 && activity.currentPage == 5);
        RegisterCallback.showFailure(activity, response);
    }
}
