package com.pelbenix.messenger.call.rtc;

import android.os.Handler;
import android.os.Looper;

/**
 * The call code's queues. Call UI work (dialogs about a call message, the banner) goes through
 * mainQueue, the main thread, so it is ordered after the call state changes posted there.
 */
public final class RtcDispatcher {
    public static final Handler mainQueue = new Handler(Looper.getMainLooper());

    private RtcDispatcher() {
    }
}
