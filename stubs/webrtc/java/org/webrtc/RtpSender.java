package org.webrtc;

/** Stand-in for WebRTC's sender of a track (see PeerConnectionFactory). */
public class RtpSender {
    private final MediaStreamTrack track;

    RtpSender(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
