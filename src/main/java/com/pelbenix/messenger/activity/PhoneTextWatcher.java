package com.pelbenix.messenger.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.RegNumFragment;

/**
 * Keeps the phone field to the national number that sendOTP joins to the dialling code: Persian
 * and Arabic digits become ASCII ones, everything else but digits goes, and so does the leading 0
 * of the national format, so "۰۹۱۲ 123-4567" becomes "9121234567".
 */
public final class PhoneTextWatcher implements TextWatcher {
    private final RegNumFragment page;
    /** Set while this watcher rewrites the text, whose change comes back to it. */
    private boolean rewriting;

    public PhoneTextWatcher(RegNumFragment page) {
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
        if (rewriting) {
            return;
        }
        StringBuilder number = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            int digit = Character.digit(text.charAt(i), 10);
            if (digit >= 0 && (digit > 0 || number.length() > 0)) {
                number.append((char) ('0' + digit));
            }
        }
        if (number.toString().contentEquals(text)) {
            return;
        }
        rewriting = true;
        text.replace(0, text.length(), number);
        rewriting = false;
        page.binding.phoneEdit.setSelection(text.length());
    }
}
