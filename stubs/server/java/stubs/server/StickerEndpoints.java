// A stand-in for the messenger's server, for runs and tests: the sticker packs it offers, kept in
// memory by name, the packs each account holds (its market adds them), and the endpoints that
// refresh the packs an account holds (StickerPackManager).
// MessengerServer's header lists the paths.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class StickerEndpoints {
    private final Accounts accounts;
    private final Map<String, JsonObject> packs = new ConcurrentHashMap<>();
    /** Each user's packs by name, in the order added. */
    private final Map<Integer, Set<String>> held = new ConcurrentHashMap<>();

    StickerEndpoints(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(MessengerServer server) {
        server.route("POST", "/user/stickerInfo.json", this::stickerInfo);
        server.route("GET", "/sticker/mySticker", this::mySticker);
    }

    /** The market adds an offered pack to the user's packs. */
    synchronized void add(int userId, String name) {
        if (!packs.containsKey(name)) {
            throw new IllegalArgumentException("no sticker pack " + name);
        }
        held.computeIfAbsent(userId, id -> new LinkedHashSet<>()).add(name);
    }

    /** The user's packs, PackageNameModel's JSON: {"_id", "last_update", "name"}. */
    synchronized JsonElement mySticker(Call call) {
        Accounts.Session session = accounts.session(call.header("token"));
        if (session == null) {
            throw new ApiError(401, "unauthorized", "Please log in again.");
        }
        JsonArray mine = new JsonArray();
        for (String name : held.getOrDefault(session.account.userId, Set.of())) {
            JsonObject pack = packs.get(name);
            JsonObject item = new JsonObject();
            item.add("_id", pack.get("_id"));
            item.addProperty("last_update", pack.has("last_update") ? pack.get("last_update").getAsLong() : 0L);
            item.addProperty("name", name);
            mine.add(item);
        }
        return mine;
    }

    /** Offers a pack (StickerPackModel's JSON), replacing any of its name. */
    void put(JsonObject pack) {
        if (!pack.has("name") || pack.get("name").isJsonNull()) {
            throw new IllegalArgumentException("a sticker pack needs a name: " + pack);
        }
        packs.put(pack.get("name").getAsString(), pack.deepCopy());
    }

    /** The packs named names[0], names[1], ... (the app asks 10 at a time), those the server has. */
    JsonElement stickerInfo(Call call) {
        if (accounts.session(call.header("token")) == null) {
            throw new ApiError(401, "unauthorized", "Please log in again.");
        }
        JsonArray stickers = new JsonArray();
        for (int i = 0; call.text("names[" + i + "]") != null; i++) {
            JsonObject pack = packs.get(call.text("names[" + i + "]"));
            if (pack != null) {
                stickers.add(pack.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("stickers", stickers);
        return data;
    }
}
