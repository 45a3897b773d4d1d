package com.pelbenix.messenger.util;

import unnamed.HttpResponse;

/** The reply callback of a poll vote, which the chat screen sends for a poll cell. */
public final class RequestManager {
    public interface ResponseCallback {
        /** The reply's data: the poll as it stands after the vote. */
        void onDataReceived(HttpResponse response);

        /** The vote was accepted; the reply may carry a message for the user. */
        void onSuccess(HttpResponse response);
    }

    private RequestManager() {
    }
}
