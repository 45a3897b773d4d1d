/*
 * Acts as a second user's device in tests: it logs in on the server, keeps a server-sent event
 * stream open with its session token, and sorts what arrives into call and read-mark events or
 * message texts. Everything it does goes out as synchronous JSON posts carrying the same token. A
 * call first registers on the server to get its call id, then builds a WebRTC connection whose
 * offer and local candidates are posted under that id, while the answer and the callee's
 * candidates come back through the stream into onCallEvent. close cancels the stream and disposes
 * any connection.
 */
package com.pelbenix.messenger.activity;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import stubs.server.Accounts;
import stubs.server.MessengerServer;

/**
 * Another user's phone, outside the app: logged in with the stand-in, it sends texts, and calls
 * over its own event stream and a WebRTC connection (the stand-in's), as a caller's app would,
 * keeping the call and read-mark events it gets.
 */
final class OtherPhone {
    /**
     * The server login whose token authorizes the event stream and every post.
     */
    final Accounts.Login login;
    /**
     * Call and "seen" events in arrival order; a concurrent queue because the stream's listener
     * fills it off the test thread while the test reads it.
     */
    final Queue<JSONObject> events = new ConcurrentLinkedQueue<>();
    /** The texts of the messages it got. */
    final Queue<String> texts = new ConcurrentLinkedQueue<>();
    private final String baseUrl;
    /**
     * A read timeout of zero turns the timeout off, so the long-lived event stream is not cut
     * during quiet spells between events.
     */
    private final OkHttpClient http = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    private final EventSource stream;
    private PeerConnection connection;
    /**
     * Volatile because the WebRTC observer writes it from its own thread while the test polls it.
     */
    volatile PeerConnection.PeerConnectionState state = PeerConnection.PeerConnectionState.NEW;
    /**
     * Set by call and reused by the offer, candidate and bye posts.
     */
    String callUuid;
    /**
     * The user id last called, sent back as the userID of the bye in hangUp.
     */
    private int callee;

    OtherPhone(MessengerServer server, String mobile) {
        login = server.logIn(mobile);
        baseUrl = server.baseUrl();
        Request request = new Request.Builder().url(baseUrl + "/sse/events").header("token", login.session.token).build();
        stream = EventSources.createFactory(http).newEventSource(request, new EventSourceListener() {
            @Override
            public void onEvent(EventSource source, String id, String type, String data) {
                try {
                    // Only three event types are kept; any other type is ignored.
                    if ("call".equals(type)) {
                        onCallEvent(new JSONObject(data));
                    } else if ("seen".equals(type)) {
                        events.add(new JSONObject(data));
                    } else if ("message".equals(type)) {
                        // Keeps only the message's data field, or an empty string when it has
                        // none.
                        texts.add(new JSONObject(data).optString("data"));
                    }
                } catch (JSONException e) {
                    // A payload that is not JSON fails loudly as an AssertionError instead of
                    // being skipped.
                    throw new AssertionError(e);
                }
            }
        });
    }

    /** Sends the user a text in their private chat; the server's message. */
    JSONObject send(int userId, String text) throws Exception {
        return post("/messages/send.json", new JSONObject().put("type", "msgText").put("participateUserID", userId).put("data", text))
                .getJSONObject("data");
    }

    /** Calls the user: the call starts, its offer and candidates follow. */
    void call(int userId) throws Exception {
        callee = userId;
        // The call must exist on the server first, since the offer and every candidate are posted
        // under its callUUID.
        callUuid = post("/call/start.json?userID=" + userId, new JSONObject().put("method", "audio").put("location", JSONObject.NULL))
                .getJSONObject("data").getString("callUUID");
        // The factory's native side has to be initialized before a factory can be built.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(RuntimeEnvironment.getApplication())
                .createInitializationOptions());
        PeerConnectionFactory factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        // No ICE servers are configured, so the connection gathers only local candidates.
        connection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(List.of()), new Observer());
        connection.addTrack(factory.createAudioTrack("caller", factory.createAudioSource(new MediaConstraints())), List.of(callUuid));
        // The offer is created, set as the local description, and posted only once that set
        // succeeds; the inner step gets null from onSetSuccess and posts the offer captured from
        // the outer step.
        connection.createOffer(new Step(offer -> connection.setLocalDescription(new Step(set ->
                post("/call/offer.json?callUUID=" + callUuid, new JSONObject().put("type", "offer").put("sdp", offer.description))), offer)),
                new MediaConstraints());
    }

    /** Hangs up (the call's bye). */
    void hangUp() throws Exception {
        // An orderly hang-up: sudden is false and the bye carries no call data.
        post("/call/event.json?userID=" + callee + "&sudden=false",
                new JSONObject().put("callUUID", callUuid).put("type", "bye").put("callData", JSONObject.NULL));
    }

    /** Goes away without a word, as a phone that lost its network: its connection stops answering. */
    void drop() {
        // No bye is posted, so the other side learns of the loss only from the connection going
        // quiet.
        connection.dispose();
    }

    /** The first call event of the type that came, waited for while the app runs. */
    JSONObject await(String type) {
        // waitFor returns no value, so the matching event is looked up again once it has arrived.
        MainScreen.waitFor(() -> find(type) != null);
        return find(type);
    }

    private JSONObject find(String type) {
        // Returns the first match in arrival order, so a later event of the same type is found
        // only when no earlier one is queued.
        for (JSONObject event : events) {
            if (type.equals(event.optString("type"))) {
                return event;
            }
        }
        return null;
    }

    void close() {
        stream.cancel();
        if (connection != null) {
            connection.dispose();
        }
    }

    private void onCallEvent(JSONObject event) throws JSONException {
        JSONObject data = event.optJSONObject("callData");
        if ("answer".equals(event.getString("type"))) {
            // The answer completes the offer side of the handshake; a candidate is added to the
            // connection, and every call event is queued afterwards so tests can await it.
            connection.setRemoteDescription(new Step(set -> { }), new SessionDescription(SessionDescription.Type.ANSWER, data.getString("sdp")));
        } else if ("candidate".equals(event.getString("type"))) {
            connection.addIceCandidate(new IceCandidate(data.getString("sdpMid"), data.getInt("sdpMLineIndex"), data.getString("sdpCandidate")));
        }
        events.add(event);
    }

    /**
     * Blocks until the reply comes and parses its body whatever the status code;
     * try-with-resources closes the response.
     */
    JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        Request request = new Request.Builder().url(baseUrl + path).header("token", login.session.token)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = http.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Lets a step's lambda throw checked exceptions, which Step turns into AssertionError.
     */
    private interface Next {
        void run(SessionDescription description) throws Exception;
    }

    /**
     * One observer per signaling step: a created description and a completed set both run the next
     * action, the set passing null; any failure throws.
     */
    private static final class Step implements SdpObserver {
        private final Next next;

        Step(Next next) {
            this.next = next;
        }

        @Override
        public void onCreateSuccess(SessionDescription description) {
            run(description);
        }

        @Override
        public void onSetSuccess() {
            run(null);
        }

        @Override
        public void onCreateFailure(String error) {
            throw new AssertionError(error);
        }

        @Override
        public void onSetFailure(String error) {
            throw new AssertionError(error);
        }

        private void run(SessionDescription description) {
            try {
                next.run(description);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sends its candidates to the callee and follows its connection's state. */
    private final class Observer implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            try {
                // Posts each local candidate under the current call id, with no client id.
                post("/call/candidate.json?callUUID=" + callUuid, new JSONObject().put("sdpMid", candidate.sdpMid)
                        .put("sdpMLineIndex", candidate.sdpMLineIndex).put("sdpCandidate", candidate.sdp).put("clientID", JSONObject.NULL));
            } catch (IOException | JSONException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            // Kept for tests to check whether the connection came up, failed or closed.
            state = newState;
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        @Override
        public void onAddStream(MediaStream stream) {
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }
    }
}
