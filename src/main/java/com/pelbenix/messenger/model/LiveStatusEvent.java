package com.pelbenix.messenger.model;

/**
 * Posted when a live stream started or finished, so that the chat screen shows or hides its live
 * mark.
 */
public final class LiveStatusEvent {
    public final Status status;

    public LiveStatusEvent(Status status) {
        this.status = status;
    }

    public enum Status {
        started,
        finished
    }
}
