package com.pelbenix.messenger.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.VerifyCodeFragment;

import unnamed.AppPreferences;

/**
 * Submits the code as soon as all its digits are typed. The length is the page's codeLength, or,
 * while that is 0 (no limit), the length the server gave when it sent the code (LOGIN_LENGTH).
 * Text the page writes itself (ignoreTextChange) is left alone: the SMS path submits on its own.
 */
public final class CodeTextWatcher implements TextWatcher {
    private final VerifyCodeFragment page;

    public CodeTextWatcher(VerifyCodeFragment page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (page.ignoreTextChange) {
            return;
        }
        int length = page.codeLength;
        if (length == 0) {
            AppPreferences.init();
            String saved = AppPreferences.prefs.getString("LOGIN_LENGTH", "");
            length = TextUtils.isDigitsOnly(saved) && !saved.isEmpty() ? Integer.parseInt(saved) : 0;
        }
        int digits = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
                digits++;
            }
        }
        if (length > 0 && digits == length) {
            page.submitCode();
        }
    }
}
