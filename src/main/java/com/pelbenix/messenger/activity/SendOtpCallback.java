package com.pelbenix.messenger.activity;

import unnamed.ApiRequest;
import unnamed.ApiResult;
import unnamed.AppPreferences;

/**
 * The reply to the phone page's sendOTP. Once a code went out, the number is stored first: the
 * code page opens with PHONE_FORMATED, resend and login send it, and Back shows PHONE_NUMBER again.
 */
public final class SendOtpCallback implements ApiRequest.Callback {
    private final RegisterActivity.LoginActivity activity;
    /** The number as typed, without the country's dial code. */
    private final String phone;
    /** The dial code and the number, as the code was sent to it. */
    private final String mobile;

    public SendOtpCallback(RegisterActivity.LoginActivity activity, String phone, String mobile) {
        this.activity = activity;
        this.phone = phone;
        this.mobile = mobile;
    }

    @Override
    public void onResult(ApiResult result, boolean success) {
        if (success) {
            AppPreferences.save(phone, "PHONE_NUMBER");
            AppPreferences.save(mobile, "PHONE_FORMATED");
        }
        RegisterActivity.LoginActivity.onSendOtpResult(activity, result, success);
    }
}
