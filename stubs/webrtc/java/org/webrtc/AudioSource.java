package org.webrtc;

/** Stand-in for WebRTC's audio source (see PeerConnectionFactory): no microphone is read. */
public class AudioSource {
    AudioSource() {
    }

    public void dispose() {
    }
}
