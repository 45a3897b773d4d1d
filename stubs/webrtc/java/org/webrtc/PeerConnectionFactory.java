package org.webrtc;

import android.content.Context;

/**
 * Stand-in for WebRTC's peer connection factory (stream-webrtc-android, whose native engine can't
 * load under Robolectric; see stubs/webrtc in the README), with the members the app's call code
 * calls. It makes the stand-in peer connections and an audio track that carries no sound.
 */
public class PeerConnectionFactory {
    private static volatile boolean initialized;

    /** What the library's engine starts with; the stand-in has no engine to start. */
    public static class InitializationOptions {
        InitializationOptions() {
        }

        public static Builder builder(Context applicationContext) {
            return new Builder();
        }

        public static class Builder {
            Builder() {
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    public static class Builder {
        Builder() {
        }

        /** As the library, a factory needs initialize() first. */
        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory();
        }
    }

    /** The library loads its native engine here. */
    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack();
    }
}
