package com.pelbenix.messenger.util;

import com.pelbenix.messenger.controller.HttpController;

import java.util.Map;

import unnamed.HttpResponse;

/**
 * An account's plain server calls: the reply goes to the callback as its status and body text,
 * which the caller parses. Methods are named as the callers write them ("get", "post").
 */
public final class HttpRequester {
    /** Runs on the main thread: onSuccess for a 2xx reply, onFailure for any other or none. */
    public interface RequestCallback {
        void onFailure(HttpResponse response);

        void onSuccess(HttpResponse response);
    }

    private final int account;

    public HttpRequester(int account) {
        this.account = account;
    }

    /** Posts a JSON body under the given token (e.g. a group's stream token) instead of the account's. */
    public void post(String url, String json, String token, RequestCallback callback) {
        Map<String, String> headers = HttpController.headers(account, false);
        headers.put(HttpController.TOKEN_HEADER, token);
        call(HttpController.Method.POST, url, null, json, headers, callback);
    }

    public void post(String url, Map<String, ?> params, RequestCallback callback) {
        send(url, "post", params, callback);
    }

    public void send(String url, String method, RequestCallback callback) {
        send(url, method, null, callback);
    }

    public void send(String url, String method, Map<String, ?> params, RequestCallback callback) {
        call(HttpController.Method.of(method), url, params, null, HttpController.headers(account, true), callback);
    }

    /**
     * A call to an endpoint that has versions: the server answers as the version asks. withToken
     * adds the account's token (false for the login, which runs before the account has one).
     */
    public void sendVersioned(String version, boolean withToken, String url, String method, Map<String, ?> params,
                              RequestCallback callback) {
        Map<String, String> headers = HttpController.headers(account, withToken);
        headers.put(HttpController.VERSION_HEADER, version);
        call(HttpController.Method.of(method), url, params, null, headers, callback);
    }

    private static void call(HttpController.Method method, String url, Map<String, ?> params, String json,
                             Map<String, String> headers, RequestCallback callback) {
        HttpController.call(method, url, params, json, headers, (code, body, error) -> {
            HttpResponse response = new HttpResponse(code, body);
            boolean success = error == null && code >= 200 && code < 300;
            AndroidUtilities.runOnUIThread(() -> {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response);
                }
            });
        });
    }
}
