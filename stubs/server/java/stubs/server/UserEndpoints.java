// A stand-in for the messenger's server, for runs and tests: what the server tells about users (the
// account's own user included), from its accounts. The wire format is documented at the top of
// MessengerServer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class UserEndpoints {
    private final Accounts accounts;
    private final SettingsEndpoints settings;

    UserEndpoints(Accounts accounts, SettingsEndpoints settings) {
        this.accounts = accounts;
        this.settings = settings;
    }

    void register(MessengerServer server) {
        server.route("POST", "/user/details.json", this::details);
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
                user.addProperty("nickname", profile.getOrDefault("nickname", ""));
                user.addProperty("username", profile.getOrDefault("username", account.username));
                user.addProperty("description", profile.getOrDefault("description", ""));
                user.addProperty("avatar", "");
                user.addProperty("last_activity", 0);
                user.addProperty("online", false);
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
