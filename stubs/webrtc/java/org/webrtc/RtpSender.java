package org.webrtc;

/** Stand-in for WebRTC's sender of a track (see PeerConnectionFactory). */
public class RtpSender {
    RtpSender() {
    }
}
