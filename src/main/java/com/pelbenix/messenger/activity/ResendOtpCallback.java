package com.pelbenix.messenger.activity;

import unnamed.ApiRequest;
import unnamed.ApiResult;

/**
 * The reply to a code page's resend. It has sendOTP's form and gets its handling: the page of the
 * way the new code went opens (a call moves from the SMS page to the call page) with fresh
 * timers, and a code that expired (301) returns to the phone page.
 */
public final class ResendOtpCallback implements ApiRequest.Callback {
    private final RegisterActivity.LoginActivity activity;

    public ResendOtpCallback(RegisterActivity.LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result, boolean success) {
        RegisterActivity.LoginActivity.onSendOtpResult(activity, result, success);
    }
}
