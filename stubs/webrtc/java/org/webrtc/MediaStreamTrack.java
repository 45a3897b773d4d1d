package org.webrtc;

/**
 * Stand-in for WebRTC's media track (see PeerConnectionFactory): its kind, and a switch that
 * carries no media to turn on or off.
 */
public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";

    private final String kind;
    private volatile boolean disposed;

    MediaStreamTrack(String kind) {
        this.kind = kind;
    }

    public String kind() {
        return kind;
    }

    public boolean setEnabled(boolean enable) {
        if (disposed) {
            throw new IllegalStateException("MediaStreamTrack has been disposed.");
        }
        return true;
    }

    public void dispose() {
        disposed = true;
    }
}
