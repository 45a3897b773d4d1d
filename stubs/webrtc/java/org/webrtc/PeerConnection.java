package org.webrtc;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for WebRTC's peer connection (see PeerConnectionFactory), with the members the app's
 * call code calls. It carries no media, but its connection is real: the offer and answer are SDP
 * texts naming the tracks and the ICE credentials, its one candidate is a UDP socket on the
 * loopback interface, and it is connected once a check (a datagram naming the peer's ufrag)
 * comes back from the remote candidate. A peer that stops answering makes it disconnected, then
 * failed; so does a remote candidate that never answers. The observer hears of each change on the
 * connection's own thread, as the library's observers do.
 */
public class PeerConnection {
    private static final long CHECK_MS = 100;
    private static final long DISCONNECTED_MS = 2_000;
    private static final long FAILED_MS = 5_000;

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    /** The library's observer, whose abstract and default methods it keeps. */
    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        default void onIceCandidateError(IceCandidateErrorEvent event) {
        }

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onRemoveTrack(RtpReceiver receiver) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    /** A STUN or TURN server; the stand-in gathers host candidates only, so it takes none. */
    public static class IceServer {
        private IceServer() {
        }
    }

    public static class RTCConfiguration {
        public RTCConfiguration(List<IceServer> iceServers) {
        }
    }

    private final Observer observer;
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread worker = new Thread(runnable, "webrtc-signaling");
        worker.setDaemon(true);
        return worker;
    });
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private final String ufrag = random(4);
    private final String password = random(22);
    private SessionDescription remoteDescription;
    private String remoteUfrag;
    private DatagramSocket socket;
    private InetSocketAddress remote;
    private PeerConnectionState state = PeerConnectionState.NEW;
    private long checksSince;
    private volatile long lastHeard;
    private volatile boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        tracks.add(track);
        return new RtpSender();
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp())));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("PeerConnection cannot create an answer in a state other than have-remote-offer.");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
            }
        });
    }

    /** Fails on a description that doesn't parse, or an answer while no remote offer is set. */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        post(() -> {
            if (!description.description.startsWith("v=0")) {
                sdpObserver.onSetFailure("Failed to parse SessionDescription.");
                return;
            }
            if (description.type == SessionDescription.Type.ANSWER
                    && (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER)) {
                sdpObserver.onSetFailure("Failed to set local answer sdp: Called in wrong state: stable");
                return;
            }
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(description.type == SessionDescription.Type.OFFER
                    ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            if (socket == null) {
                gather();
            }
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        post(() -> {
            String ufrag = attribute(description.description, "a=ice-ufrag:");
            if (!description.description.startsWith("v=0") || ufrag == null) {
                sdpObserver.onSetFailure("Failed to parse SessionDescription.");
                return;
            }
            remoteDescription = description;
            remoteUfrag = ufrag;
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(description.type == SessionDescription.Type.OFFER
                    ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        });
    }

    /** Takes a remote host candidate ("candidate:... udp <priority> <address> <port> typ host"). */
    public boolean addIceCandidate(IceCandidate candidate) {
        String[] parts = candidate.sdp.split(" ");
        for (int i = 2; i < parts.length; i++) {
            if (parts[i].equals("typ")) {
                try {
                    InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(parts[i - 2]), Integer.parseInt(parts[i - 1]));
                    post(() -> {
                        remote = address;
                        checksSince = System.currentTimeMillis();
                        change(PeerConnectionState.CONNECTING, IceConnectionState.CHECKING);
                    });
                    return true;
                } catch (IOException | NumberFormatException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /** Ends the connection; the observer hears nothing more. */
    public void dispose() {
        closed = true;
        thread.shutdownNow();
        if (socket != null) {
            socket.close();
        }
    }

    /** Opens the host candidate and starts checking the remote one. */
    private void gather() {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        try {
            socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            return;
        }
        Thread receiver = new Thread(this::receive, "webrtc-network");
        receiver.setDaemon(true);
        receiver.start();
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 "
                + socket.getLocalAddress().getHostAddress() + " " + socket.getLocalPort() + " typ host"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        thread.scheduleWithFixedDelay(this::check, CHECK_MS, CHECK_MS, TimeUnit.MILLISECONDS);
    }

    /** A check to the remote candidate; and the connection's state from when it was last heard. */
    private void check() {
        if (remote == null || remoteUfrag == null || state == PeerConnectionState.FAILED) {
            return;
        }
        send("PING " + remoteUfrag, remote);
        long silent = System.currentTimeMillis() - Math.max(lastHeard, checksSince);
        if (silent > FAILED_MS) {
            change(PeerConnectionState.FAILED, IceConnectionState.FAILED);
        } else if (silent > DISCONNECTED_MS && state == PeerConnectionState.CONNECTED) {
            change(PeerConnectionState.DISCONNECTED, IceConnectionState.DISCONNECTED);
        }
    }

    /** Answers the peer's checks and hears its answers; a datagram for another ufrag is ignored. */
    private void receive() {
        byte[] buffer = new byte[256];
        while (!closed) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            String[] text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII).split(" ");
            if (text.length != 2 || !text[1].equals(ufrag)) {
                continue;
            }
            if (text[0].equals("PING") && remoteUfrag != null) {
                send("PONG " + remoteUfrag, (InetSocketAddress) packet.getSocketAddress());
            }
            lastHeard = System.currentTimeMillis();
            post(() -> {
                if (state != PeerConnectionState.CONNECTED && state != PeerConnectionState.FAILED) {
                    change(PeerConnectionState.CONNECTED, IceConnectionState.CONNECTED);
                }
            });
        }
    }

    /** Runs on the connection's thread; nothing runs once it is closed. */
    private void post(Runnable task) {
        try {
            thread.execute(task);
        } catch (RejectedExecutionException e) {
            // Closed.
        }
    }

    private void send(String text, InetSocketAddress to) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        try {
            socket.send(new DatagramPacket(bytes, bytes.length, to));
        } catch (IOException e) {
            // A datagram that can't go is a check that got no answer.
        }
    }

    private void change(PeerConnectionState connection, IceConnectionState ice) {
        if (closed || state == connection) {
            return;
        }
        state = connection;
        observer.onIceConnectionChange(ice);
        observer.onConnectionChange(connection);
    }

    /** The session's description: one audio section, sent when an audio track was added. */
    private String sdp() {
        boolean audio = false;
        for (MediaStreamTrack track : tracks) {
            audio |= MediaStreamTrack.AUDIO_TRACK_KIND.equals(track.kind());
        }
        return "v=0\r\no=- " + Math.abs(ufrag.hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\n"
                + "a=ice-ufrag:" + ufrag + "\r\na=ice-pwd:" + password + "\r\na=mid:0\r\n"
                + (audio ? "a=sendrecv\r\n" : "a=recvonly\r\n") + "a=rtpmap:111 opus/48000/2\r\n";
    }

    private static String attribute(String sdp, String prefix) {
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith(prefix)) {
                return line.substring(prefix.length());
            }
        }
        return null;
    }

    private static String random(int length) {
        String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(letters.charAt(random.nextInt(letters.length())));
        }
        return text.toString();
    }
}
