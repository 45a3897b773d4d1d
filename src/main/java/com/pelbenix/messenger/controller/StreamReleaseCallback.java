/*
 * Turns an HTTP result into a ResultCallback answer, false on failure and true on success.
 */
package com.pelbenix.messenger.controller;

import com.pelbenix.messenger.util.HttpRequester;

import unnamed.HttpResponse;
import unnamed.ResultCallback;

public final class StreamReleaseCallback implements HttpRequester.RequestCallback {

    /**
     * May be null, as when stopLive releases the server; the result is then ignored.
     */
    private final ResultCallback callback;

    public StreamReleaseCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpResponse response) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
