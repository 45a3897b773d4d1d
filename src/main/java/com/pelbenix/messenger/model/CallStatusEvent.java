package com.pelbenix.messenger.model;

/**
 * Posted (sticky) when a call started or ended, so that the chat screen shows or hides its call
 * banner.
 */
public final class CallStatusEvent {
    public final Status status;

    public CallStatusEvent(Status status) {
        this.status = status;
    }

    public enum Status {
        started,
        ended
    }
}
