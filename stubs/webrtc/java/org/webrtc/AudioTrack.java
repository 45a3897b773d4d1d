package org.webrtc;

/** Stand-in for WebRTC's audio track (see PeerConnectionFactory): it carries no sound. */
public class AudioTrack extends MediaStreamTrack {
    AudioTrack() {
        super(AUDIO_TRACK_KIND);
    }
}
