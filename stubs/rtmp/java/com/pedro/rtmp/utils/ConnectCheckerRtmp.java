package com.pedro.rtmp.utils;

/**
 * Stand-in for the RTMP camera streamer library's connection listener (the library is not served
 * here; see stubs/rtmp in the README), with the one event the app handles.
 */
public interface ConnectCheckerRtmp {
    /** The connection to the RTMP server failed or dropped; reason says why. */
    void onConnectionFailedRtmp(String reason);
}
