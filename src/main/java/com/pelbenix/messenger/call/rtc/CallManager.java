package com.pelbenix.messenger.call.rtc;

import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for the voice/video call engine (a device-level RTC stack, not rebuilt here): it only
 * holds the call in progress as the chat screen reads it for its call banner. No engine places
 * calls in this build, so callInfo stays null and callState IDLE unless a call service sets them.
 */
public final class CallManager {
    public static final CallManager instance = new CallManager();

    /** The other side of the call in progress. */
    public static final class CallInfo {
        public final int userId;
        public final boolean video;

        public CallInfo(int userId, boolean video) {
            this.userId = userId;
            this.video = video;
        }
    }

    public enum State {
        IDLE,
        RINGING,
        CONNECTING,
        CONNECTED,
        ENDED
    }

    /** The call in progress; null when there is none. */
    public volatile CallInfo callInfo;
    /** Observed on the main thread by the banner, which shows the state of the call. */
    public final MutableLiveData<State> callState = new MutableLiveData<>(State.IDLE);

    private CallManager() {
    }
}
