package com.pelbenix.messenger.util;

import android.util.Log;

import com.pelbenix.messenger.controller.HttpController;

import java.util.HashMap;

/**
 * One ping of an ad's tracker URL. The URL is the ad network's, not the server's, so the call
 * carries none of the account's headers; the reply is not read, and a failed ping is only logged
 * under the tracker's kind (unnamed.Trackers).
 */
public final class TrackerRequest {
    private final int kind;

    public TrackerRequest(int kind) {
        this.kind = kind;
    }

    /** listener may be null: then only a failure is noted. */
    public void send(String url, String method, HttpController.ReplyListener listener) {
        HttpController.call(HttpController.Method.of(method), url, null, null, new HashMap<>(),
                (code, body, error) -> {
                    if (error != null || code < 200 || code >= 300) {
                        Log.w("TrackerRequest", "tracker kind " + kind + " got " + code + " from " + url, error);
                    }
                    if (listener != null) {
                        listener.onReply(code, body, error);
                    }
                });
    }
}
