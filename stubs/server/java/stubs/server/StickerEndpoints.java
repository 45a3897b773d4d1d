// A stand-in for the messenger's server, for runs and tests: the sticker packs it offers, kept in
// memory by name, and the endpoint that refreshes the packs an account holds (StickerPackManager).
// MessengerServer's header lists the path.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StickerEndpoints {
    private final Accounts accounts;
    private final Map<String, JsonObject> packs = new ConcurrentHashMap<>();

    StickerEndpoints(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(MessengerServer server) {
        server.route("POST", "/user/stickerInfo.json", this::stickerInfo);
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
