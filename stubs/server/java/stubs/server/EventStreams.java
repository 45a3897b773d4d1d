// A stand-in for the messenger's server, for runs and tests: the server-sent event streams the
// app's sessions hold open (GET /sse/events under a session's token), and the relay that writes an
// event to the streams of the users it concerns; a message, call or removed chat's event for a user
// with no stream open is kept as the push the server would send through Firebase. A user is online
// while a stream of theirs is open. See MessengerServer for the wire format.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

final class EventStreams {
    /** One open stream: the session that holds it and the events waiting to be written. */
    private static final class Stream {
        final Accounts.Session session;
        final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

        Stream(Accounts.Session session) {
            this.session = session;
        }
    }

    private final Accounts accounts;
    private final List<Stream> streams = new CopyOnWriteArrayList<>();
    /** The events pushed to each user that had no stream open: the pushes' data, oldest first. */
    private final Map<Integer, List<Map<String, String>>> pushes = new HashMap<>();
    /** The events pushed to a user with no stream, each under its push's name. */
    private static final Map<String, String> PUSHED = Map.of("message", "message", "call", "call", "chatRemoved", "removeChatroom");
    /** Per user, when the last stream closed (epoch milliseconds). */
    private final Map<Integer, Long> lastSeen = new ConcurrentHashMap<>();
    /** Told of each user who came online or went offline. */
    IntConsumer presence = userId -> { };

    EventStreams(Accounts accounts) {
        this.accounts = accounts;
    }

    /** Serves one stream until the app closes it or the server stops (its thread is interrupted). */
    void serve(HttpExchange exchange) throws IOException {
        Accounts.Session session = accounts.session(exchange.getRequestHeaders().getFirst("token"));
        System.out.println("[sse] " + exchange.getRequestURI().getPath() + " -> " + (session == null ? 401 : 200));
        if (session == null) {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        Stream stream = new Stream(session);
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        int userId = session.account.userId;
        boolean first = !isOpen(userId);
        streams.add(stream);
        if (first) {
            presence.accept(userId);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            // A comment line first, so the app sees the stream open at once; then one each second
            // while no event comes, so a stream the app closed fails and ends.
            out.write(":open\n\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            while (true) {
                String event = stream.queue.poll(1, TimeUnit.SECONDS);
                out.write((event == null ? ":\n\n" : event).getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (InterruptedException | IOException e) {
            // The server stopped, or the app went away.
        } finally {
            streams.remove(stream);
            exchange.close();
            if (!isOpen(userId)) {
                lastSeen.put(userId, accounts.now().toEpochMilli());
                presence.accept(userId);
            }
        }
    }

    /** The user's presence as UserActivity: "now" while a stream is open, else "offline" since lastActivity. */
    JsonObject activity(int userId) {
        boolean online = isOpen(userId);
        JsonObject activity = new JsonObject();
        activity.addProperty("operatorUserID", userId);
        activity.addProperty("name", online ? "now" : "offline");
        activity.addProperty("lastActivity", online ? accounts.now().toEpochMilli() : lastSeen.getOrDefault(userId, 0L));
        return activity;
    }

    /** Whether the user holds a stream open now. */
    boolean isOpen(int userId) {
        for (Stream stream : streams) {
            if (stream.session.account.userId == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the event to every stream of the users, but for the session that caused it (its own
     * reply told it already); returns whether any stream took it.
     */
    boolean relay(Collection<Integer> userIds, String event, JsonElement data, Accounts.Session except) {
        String text = "event: " + event + "\ndata: " + data + "\n\n";
        boolean sent = false;
        for (Stream stream : streams) {
            if (stream.session != except && userIds.contains(stream.session.account.userId)) {
                stream.queue.add(text);
                sent = true;
            }
        }
        if (PUSHED.containsKey(event)) {
            for (int userId : userIds) {
                if ((except == null || except.account.userId != userId) && !isOpen(userId)) {
                    push(userId, PUSHED.get(event), data);
                }
            }
        }
        return sent;
    }

    /** A push's data: the event under the push's name, naming the user it is for (toUserID). */
    private synchronized void push(int userId, String event, JsonElement data) {
        JsonObject named = data.getAsJsonObject().deepCopy();
        named.addProperty("toUserID", userId);
        System.out.println("[push] to user " + userId + ": " + event);
        pushes.computeIfAbsent(userId, id -> new ArrayList<>()).add(Map.of(event, named.toString()));
    }

    /** The pushes the user's devices were sent, taken. */
    synchronized List<Map<String, String>> takePushes(int userId) {
        List<Map<String, String>> taken = pushes.remove(userId);
        return taken == null ? List.of() : taken;
    }
}
