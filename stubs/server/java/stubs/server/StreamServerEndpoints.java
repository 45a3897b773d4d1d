// A stand-in for the messenger's server, for runs and tests: the stream servers a live stream is
// lent (LiveStreamingController), kept in memory by id until the stream releases them. Each lent
// server is an RTMP ingest on a port of its own, which takes the stream's connections (the
// handshake, then whatever the stream sends). MessengerServer's header lists the paths.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class StreamServerEndpoints {
    private final Accounts accounts;
    /** The servers lent and not yet released, by id. */
    private final Map<String, Ingest> lent = new ConcurrentHashMap<>();
    private MessengerServer server;
    /** While set, the servers lent refuse every connection (their ingest is down). */
    volatile boolean down;

    StreamServerEndpoints(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(MessengerServer server) {
        this.server = server;
        server.route("POST", "/streamServers/get", this::get);
        server.route("POST", "/streamServers/release", this::release);
    }

    /** The ids of the servers lent and not released. */
    Set<String> lent() {
        return lent.keySet();
    }

    /** The connections the lent server took that completed RTMP's handshake; 0 for an unknown id. */
    int connections(String id) {
        Ingest ingest = lent.get(id);
        return ingest != null ? ingest.connections.get() : 0;
    }

    void stop() {
        lent.values().forEach(Ingest::close);
    }

    /** Lends a stream server for the group's stream; the app puts /live360... for "/live" in its URLs. */
    JsonElement get(Call call) {
        authorize(call);
        call.required("groupID");
        String id = UUID.randomUUID().toString();
        Ingest ingest = new Ingest();
        if (down) {
            ingest.close();
        }
        lent.put(id, ingest);
        String address = "rtmp://localhost:" + ingest.socket.getLocalPort() + "/live/" + id;
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("publishUrl", address);
        data.addProperty("playbackUrl", server.baseUrl() + "/live/" + id + "/index.m3u8");
        data.addProperty("secondaryUrl", address);
        data.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return data;
    }

    JsonElement release(Call call) {
        authorize(call);
        Ingest ingest = lent.remove(call.required("stream_server_id"));
        if (ingest == null) {
            throw new ApiError(404, "unknown_stream_server", "This stream server is not lent.");
        }
        ingest.close();
        return null;
    }

    /**
     * GET /live[360|480|720]/<id>/index.m3u8: the live playlist of a lent server's stream, which
     * holds no segment (nothing here encodes the stream); 404 once the server is released.
     */
    void servePlaylist(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        boolean live = parts.length == 4 && parts[1].matches("live(360|480|720)?") && lent.containsKey(parts[2])
                && parts[3].equals("index.m3u8");
        byte[] body = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n".getBytes(StandardCharsets.UTF_8);
        System.out.println("[http] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + (live ? 200 : 404));
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.apple.mpegurl");
        exchange.sendResponseHeaders(live ? 200 : 404, live ? body.length : -1);
        if (live) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private void authorize(Call call) {
        if (accounts.session(call.header("token")) == null) {
            throw new ApiError(401, "unauthorized", "Please log in again.");
        }
    }

    /** A lent server's RTMP ingest: takes one connection at a time, answers the handshake, reads the stream. */
    private static final class Ingest implements Runnable {
        private static final int HANDSHAKE_SIZE = 1536;
        final ServerSocket socket;
        final AtomicInteger connections = new AtomicInteger();

        Ingest() {
            try {
                socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Thread thread = new Thread(this, "stream-ingest");
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void run() {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    DataInputStream in = new DataInputStream(client.getInputStream());
                    OutputStream out = client.getOutputStream();
                    // C0 (version 3) and C1 in; S0, S1 and S2 (C1 echoed) out; C2 in.
                    byte[] c0c1 = new byte[1 + HANDSHAKE_SIZE];
                    in.readFully(c0c1);
                    byte[] s1 = new byte[HANDSHAKE_SIZE];
                    new Random().nextBytes(s1);
                    out.write(3);
                    out.write(s1);
                    out.write(c0c1, 1, HANDSHAKE_SIZE);
                    out.flush();
                    in.readFully(new byte[HANDSHAKE_SIZE]);
                    connections.incrementAndGet();
                    byte[] buffer = new byte[8192];
                    while (in.read(buffer) != -1) {
                        // The stream's media; nothing plays it here.
                    }
                } catch (IOException e) {
                    // Closed by release, or the stream dropped its connection.
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
