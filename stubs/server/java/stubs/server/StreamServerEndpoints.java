// A stand-in for the messenger's server, for runs and tests: the stream servers a live stream is
// lent (LiveStreamingController), kept in memory by id until the stream releases them. Their wire
// format is documented at the top of MessengerServer.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class StreamServerEndpoints {
    private final Accounts accounts;
    /** The servers lent and not yet released: id to the group that streams on it. */
    private final Map<String, String> lent = new ConcurrentHashMap<>();

    StreamServerEndpoints(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(MessengerServer server) {
        server.route("POST", "/streamServers/get", this::get);
        server.route("POST", "/streamServers/release", this::release);
    }

    /** The ids of the servers lent and not released. */
    Set<String> lent() {
        return lent.keySet();
    }

    /** Lends a stream server for the group's stream; nothing listens at its addresses here. */
    JsonElement get(Call call) {
        authorize(call);
        String group = call.required("groupID");
        String id = UUID.randomUUID().toString();
        lent.put(id, group);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("publishUrl", "rtmp://localhost:1935/live/" + id);
        data.addProperty("playbackUrl", "http://localhost:8088/live/" + id + "/index.m3u8");
        data.addProperty("secondaryUrl", "rtmp://localhost:1936/live/" + id);
        data.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return data;
    }

    JsonElement release(Call call) {
        authorize(call);
        if (lent.remove(call.required("stream_server_id")) == null) {
            throw new ApiError(404, "unknown_stream_server", "This stream server is not lent.");
        }
        return null;
    }

    private void authorize(Call call) {
        if (accounts.session(call.header("token")) == null) {
            throw new ApiError(401, "unauthorized", "Please log in again.");
        }
    }
}
