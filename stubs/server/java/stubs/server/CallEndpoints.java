// A stand-in for the messenger's server, for runs and tests: calls between two users. The caller
// starts a call and sends its offer; the server relays the offer to the callee, and the answer,
// the connection's candidates and the reject, busy or bye between the two, over their event
// streams (as pushes to a user with none open). An ended call is logged and told in the two users'
// private chat as a call message. MessengerServer's header lists the paths.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Every method that reads or changes calls holds the object's lock. */
final class CallEndpoints {
    private static final class Record {
        final String uuid = UUID.randomUUID().toString();
        Accounts.Account caller;
        Accounts.Account callee;
        String method;
        /** ringing until answered; how it ended once it has. */
        String status = "ringing";
        long answeredAt;
        int duration;
        boolean ended;

        Accounts.Account other(Accounts.Account account) {
            return account.userId == caller.userId ? callee : caller;
        }
    }

    private final Accounts accounts;
    private final EventStreams streams;
    private final MessageEndpoints messages;
    private final SettingsEndpoints settings;
    /** Oldest first. */
    private final List<Record> calls = new ArrayList<>();

    CallEndpoints(Accounts accounts, EventStreams streams, MessageEndpoints messages, SettingsEndpoints settings) {
        this.accounts = accounts;
        this.streams = streams;
        this.messages = messages;
        this.settings = settings;
    }

    void register(MessengerServer server) {
        server.route("POST", "/call/start.json", this::start);
        server.route("POST", "/call/offer.json", this::offer);
        server.route("POST", "/call/answer.json", this::answer);
        server.route("POST", "/call/candidate.json", this::candidate);
        server.route("POST", "/call/event.json", this::event);
        server.route("POST", "/call/duration.json", this::duration);
        server.route("GET", "/call/logs.json", this::logs);
    }

    /** CallRequest: a call from the user to userID; the offer follows. */
    synchronized JsonElement start(Call call) {
        Accounts.Session session = session(call);
        Accounts.Account callee = accounts.account((int) number(call.required("userID")));
        if (callee == null || callee.userId == session.account.userId) {
            throw new ApiError(404, "unknown_user", "There is no such user to call.");
        }
        Record record = new Record();
        record.caller = session.account;
        record.callee = callee;
        record.method = call.text("method") == null ? "audio" : call.text("method");
        calls.add(record);
        return event(record, "start", log(record));
    }

    /** OfferRequest: the caller's offer rings the callee, with what the call is and who calls. */
    synchronized JsonElement offer(Call call) {
        Accounts.Session session = session(call);
        Record record = live(call, session);
        if (record.caller.userId != session.account.userId) {
            throw new ApiError(403, "not_caller", "Only the caller offers.");
        }
        JsonObject data = log(record);
        data.addProperty("type", call.required("type"));
        data.addProperty("sdp", call.required("sdp"));
        data.addProperty("reconnect", Boolean.parseBoolean(call.text("reconnect")));
        data.addProperty("clientID", session.clientId);
        relay(record.callee, event(record, "offer", data));
        return null;
    }

    /** AnswerRequest: the callee takes the call; the caller gets the answer. */
    synchronized JsonElement answer(Call call) {
        Accounts.Session session = session(call);
        Record record = live(call, session);
        if (record.callee.userId != session.account.userId) {
            throw new ApiError(403, "not_callee", "Only the one called answers.");
        }
        record.status = "answered";
        record.answeredAt = accounts.now().toEpochMilli();
        JsonObject data = signal(call, session, "type", "sdp", "participantData", "reconnect");
        relay(record.caller, event(record, "answer", data));
        return null;
    }

    /** IceCandidateRequest: a candidate of the sender's connection, for the other side. */
    synchronized JsonElement candidate(Call call) {
        Accounts.Session session = session(call);
        Record record = live(call, session);
        JsonObject data = signal(call, session, "sdpMid", "sdpMLineIndex", "sdpCandidate", "reconnect");
        relay(record.other(session.account), event(record, "candidate", data));
        return null;
    }

    /**
     * CallEventRequest to userID, the other side: "reject" or "busy" from the callee, or "bye"
     * ("sudden" when the sender dropped out of the call). It ends the call; a signal for a call
     * that has ended already is taken and goes no further.
     */
    synchronized JsonElement event(Call call) {
        Accounts.Session session = session(call);
        Record record = member(call.required("callUUID"), session);
        String type = call.required("type");
        if (!type.equals("reject") && !type.equals("busy") && !type.equals("bye")) {
            throw new ApiError(400, "unsupported_type", "A call takes reject, busy or bye.");
        }
        if (record.other(session.account).userId != number(call.required("userID"))) {
            throw new ApiError(404, "unknown_user", "That user is not in the call.");
        }
        if (record.ended) {
            return null;
        }
        record.ended = true;
        if (type.equals("bye")) {
            boolean answered = record.status.equals("answered");
            record.status = !answered ? "missed" : Boolean.parseBoolean(call.text("sudden")) ? "dropped" : "answered";
            record.duration = answered ? (int) ((accounts.now().toEpochMilli() - record.answeredAt) / 1000) : 0;
        } else {
            record.status = type.equals("reject") ? "rejected" : "busy";
        }
        relay(record.other(session.account), event(record, type, log(record)));
        JsonObject message = log(record);
        message.addProperty("callUUID", record.uuid);
        messages.postPrivate(record.caller, record.callee, "msgCall", message.toString());
        return null;
    }

    /** UpdateMyCallDurationRequest: how long the user was in the call; the log shows it. */
    synchronized JsonElement duration(Call call) {
        Record record = member(call.required("callUUID"), session(call));
        record.duration = (int) number(call.required("duration"));
        return null;
    }

    /** The user's ended calls, the latest first. */
    synchronized JsonElement logs(Call call) {
        Accounts.Session session = session(call);
        JsonArray logs = new JsonArray();
        List<Record> latestFirst = new ArrayList<>(calls);
        Collections.reverse(latestFirst);
        for (Record record : latestFirst) {
            if (record.ended && (record.caller == session.account || record.callee == session.account)) {
                logs.add(event(record, "log", log(record)));
            }
        }
        return logs;
    }

    /** Writes the event to the user's streams, or keeps it as a push when none is open. */
    private void relay(Accounts.Account to, JsonObject event) {
        streams.relay(Collections.singleton(to.userId), "call", event, null);
    }

    private Accounts.Session session(Call call) {
        Accounts.Session session = accounts.session(call.header("token"));
        if (session == null) {
            throw new ApiError(401, "unauthorized", "Please log in again.");
        }
        return session;
    }

    private Record member(String uuid, Accounts.Session session) {
        for (Record record : calls) {
            if (record.uuid.equals(uuid) && (record.caller == session.account || record.callee == session.account)) {
                return record;
            }
        }
        throw new ApiError(404, "unknown_call", "There is no such call.");
    }

    /** The call of callUUID, which must still be on. */
    private Record live(Call call, Accounts.Session session) {
        Record record = member(call.required("callUUID"), session);
        if (record.ended) {
            throw new ApiError(410, "call_ended", "The call has ended.");
        }
        return record;
    }

    /** A signal's fields as they came, and the sender's client, whom the other side answers. */
    private static JsonObject signal(Call call, Accounts.Session session, String... names) {
        JsonObject data = new JsonObject();
        for (String name : names) {
            JsonElement value = call.json(name);
            if (value != null) {
                data.add(name, value);
            }
        }
        data.addProperty("clientID", session.clientId);
        return data;
    }

    /** A call event (CallEventResponse): the call's uuid, what happened and its data. */
    private static JsonObject event(Record record, String type, JsonObject data) {
        JsonObject event = new JsonObject();
        event.addProperty("callUUID", record.uuid);
        event.addProperty("type", type);
        event.add("callData", data);
        return event;
    }

    /** The call as its log shows it (CallLogResponse). */
    private JsonObject log(Record record) {
        JsonObject log = new JsonObject();
        log.addProperty("status", record.status);
        log.addProperty("duration", record.duration);
        log.addProperty("method", record.method);
        JsonArray participants = new JsonArray();
        participants.add(participant(record.caller));
        participants.add(participant(record.callee));
        log.add("participants", participants);
        return log;
    }

    /** ParticipantResponse: the user's profile name, or the phone number before one is set. */
    private JsonObject participant(Accounts.Account account) {
        Map<String, String> profile = settings.profile(account);
        JsonObject participant = new JsonObject();
        participant.addProperty("userID", account.userId);
        String nickname = profile.get("nickname");
        participant.addProperty("nickname", nickname == null || nickname.isEmpty() ? account.mobile : nickname);
        participant.add("avatarSID", JsonNull.INSTANCE);
        String username = profile.get("username");
        participant.add("username", username == null || username.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(username));
        participant.addProperty("uuid", account.uuid);
        participant.addProperty("isDeleted", false);
        return participant;
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("\"" + text + "\" is no number.");
        }
    }
}
