package com.pelbenix.messenger.activity;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.VerifyCodeFragment;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.util.TimerTask;

import unnamed.LocaleController;

/**
 * The SMS page's wait before a call may be asked for, ticking each second on the page's call
 * timer: the call text counts timeoutMillis down ("We will call you in 1:30"); when it runs out
 * the timer stops and the resend button (which asks for the call) shows.
 */
public final class CallTimerTask extends TimerTask {
    private final VerifyCodeFragment page;

    public CallTimerTask(VerifyCodeFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        int left = page.timeoutMillis;
        page.timeoutMillis = left - 1000;
        AndroidUtilities.runOnUiThread(() -> {
            if (left >= 1000) {
                int seconds = left / 1000;
                page.binding.callText.setText(LocaleController.formatString(R.string.CallText, seconds / 60, seconds % 60));
            } else {
                page.stopCallTimer();
                page.binding.resendButton.setVisibility(View.VISIBLE);
            }
        });
    }
}
