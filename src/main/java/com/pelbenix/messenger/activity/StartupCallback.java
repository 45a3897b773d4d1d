package com.pelbenix.messenger.activity;

import android.text.TextUtils;
import android.util.Log;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatRules;
import com.pelbenix.messenger.util.HttpRequester;

import org.json.JSONObject;

import unnamed.HttpResponse;
import unnamed.LogOffEvent;

/**
 * The reply to the start's /app/startup.json, sent with the current account's token. The app
 * takes the session check from it: a token the server no longer knows (the session was ended on
 * the server, or it expired) logs the account off, through MainActivity's LogOffEvent handler; the
 * account's member limit (ChatRules) is kept. The login's own settings (code length and lifetime)
 * come with each code.
 */
public final class StartupCallback implements HttpRequester.RequestCallback {
    private static final String TAG = "StartupCallback";

    // MainActivity creates this in the statement that sends the request for
    // BaseActivity.getCachedValue(), so these are the account and the token the server was sent.
    private final int account = BaseActivity.getCachedValue();
    private final String token = AccountManager2.getInstance(account).getToken();

    @Override
    public void onSuccess(HttpResponse response) {
        JSONObject data = RegisterCallback.dataOf(response);
        if (data != null && data.has("memberLimit")) {
            ChatRules.getInstance(account).setMemberLimit(data.optInt("memberLimit"));
        }
        // Only while the account still holds that token: a login since then has a new session.
        if (data != null && !data.optBoolean("loggedIn", true)
                && !TextUtils.isEmpty(token) && token.equals(AccountManager2.getInstance(account).getToken())) {
            SmsApp.postEvent(account, new LogOffEvent(account));
        }
    }

    @Override
    public void onFailure(HttpResponse response) {
        // Offline or refused: the session stays as it is, and the next start asks again.
        Log.w(TAG, "startup.json failed with status " + response.code);
    }
}
