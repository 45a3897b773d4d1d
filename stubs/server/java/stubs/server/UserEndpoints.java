// A stand-in for the messenger's server, for runs and tests: what the server tells about users (the
// account's own user included), from its accounts, and whether they are online. MessengerServer's
// header lists the paths.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class UserEndpoints {
    private final Accounts accounts;
    private final SettingsEndpoints settings;
    private final EventStreams streams;

    UserEndpoints(Accounts accounts, SettingsEndpoints settings, EventStreams streams) {
        this.accounts = accounts;
        this.settings = settings;
        this.streams = streams;
    }

    void register(MessengerServer server) {
        server.route("POST", "/user/details.json", this::details);
        server.route("POST", "/user/presence.json", this::presence);
    }

    /** {"users": [<id>...]}: the presence (UserActivity) of each of those users the server has. */
    JsonElement presence(Call call) {
        if (accounts.session(call.header("token")) == null) {
            throw new ApiError(401, "unauthorized", "Please log in again.");
        }
        JsonArray list = new JsonArray();
        JsonElement users = call.json("users");
        if (users != null && users.isJsonArray()) {
            for (JsonElement id : users.getAsJsonArray()) {
                if (accounts.account(id.getAsInt()) != null) {
                    list.add(streams.activity(id.getAsInt()));
                }
            }
        }
        return list;
    }

    /** The details of the users named in participateUserIDs that the server has. */
    JsonElement details(Call call) {
        if (accounts.session(call.header("token")) == null) {
            throw new ApiError(401, "unauthorized", "Please log in again.");
        }
        JsonElement ids;
        try {
            ids = JsonParser.parseString(call.required("participateUserIDs"));
        } catch (RuntimeException e) {
            throw ApiError.badRequest("participateUserIDs is no list of ids.");
        }
        if (!ids.isJsonArray()) {
            throw ApiError.badRequest("participateUserIDs is no list of ids.");
        }
        JsonArray users = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            Accounts.Account account = accounts.account(id.getAsInt());
            if (account != null) {
                Map<String, String> profile = settings.profile(account);
                JsonObject user = new JsonObject();
                user.addProperty("id", account.userId);
                user.addProperty("nickname", profile.getOrDefault("nickname", account.mobile));
                user.addProperty("username", profile.getOrDefault("username", account.username));
                user.addProperty("description", profile.getOrDefault("description", ""));
                user.addProperty("avatar", "");
                JsonObject activity = streams.activity(account.userId);
                user.addProperty("last_activity", activity.get("lastActivity").getAsLong());
                user.addProperty("online", "now".equals(activity.get("name").getAsString()));
                user.addProperty("deleted", false);
                user.addProperty("messengerID", account.userId);
                user.addProperty("uuid", account.uuid);
                user.addProperty("isDeleted", false);
                users.add(user);
            }
        }
        return users;
    }
}
