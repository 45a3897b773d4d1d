// A stand-in for the messenger's server, for runs and tests: the endpoints of the app's settings
// screens (the two-step password and its recovery e-mail, the account's sessions, the profile's
// name and bio), kept in memory per account. MessengerServer's header lists the paths.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SettingsEndpoints {
    static final String TWO_STEP_TEMPLATE = "Your {:site_title} two-step password code is {:code}";

    /** A two-step password waiting for the code mailed to its recovery address. */
    private static final class PendingPassword {
        final String password;
        final String hint;
        final String email;
        final String code;
        final Instant sent;

        PendingPassword(String password, String hint, String email, String code, Instant sent) {
            this.password = password;
            this.hint = hint;
            this.email = email;
            this.code = code;
            this.sent = sent;
        }
    }

    private final Accounts accounts;
    private final EventStreams streams;
    /** By user id: the confirmed recovery address of an account with a two-step password. */
    private final Map<Integer, String> emails = new ConcurrentHashMap<>();
    private final Map<Integer, PendingPassword> pending = new ConcurrentHashMap<>();
    /** By user id: the code mailed to remove the two-step password. */
    private final Map<Integer, PendingPassword> removals = new ConcurrentHashMap<>();
    /** By user id: the profile fields the account set (username, nickname, description). */
    private final Map<Integer, Map<String, String>> profiles = new ConcurrentHashMap<>();

    SettingsEndpoints(Accounts accounts, EventStreams streams) {
        this.accounts = accounts;
        this.streams = streams;
    }

    void register(MessengerServer server) {
        server.route("GET", "/user/twoStep.json", this::twoStepStatus);
        server.route("POST", "/user/twoStep/set.json", this::setTwoStep);
        server.route("POST", "/user/twoStep/verify.json", this::verifyTwoStep);
        server.route("POST", "/user/twoStep/sendOtp.json", this::sendRemovalCode);
        server.route("POST", "/user/twoStep/remove.json", this::removeTwoStep);
        server.route("GET", "/user/sessions.json", this::sessions);
        server.route("POST", "/user/terminateSession.json", this::terminateSession);
        server.route("POST", "/user/update.json", this::updateUser);
    }

    Map<String, String> profile(Accounts.Account account) {
        return Map.copyOf(profiles.getOrDefault(account.userId, Map.of()));
    }

    /**
     * Changes the fields the request carries (UpdateUserRequest leaves the others out); the user's
     * other sessions get the profile ("profile").
     */
    JsonElement updateUser(Call call) {
        Accounts.Session session = session(call);
        Accounts.Account account = session.account;
        Map<String, String> profile = profiles.computeIfAbsent(account.userId, id -> new ConcurrentHashMap<>());
        Map<String, String> changes = call.pick("username", "nickname", "description");
        if (changes.containsKey("nickname") && changes.get("nickname").isBlank()) {
            throw ApiError.badRequest("The name can't be empty.");
        }
        profile.putAll(changes);
        JsonObject data = new JsonObject();
        data.addProperty("id", account.userId);
        data.addProperty("nickname", profile.getOrDefault("nickname", ""));
        data.addProperty("username", profile.getOrDefault("username", ""));
        data.addProperty("description", profile.getOrDefault("description", ""));
        data.addProperty("uuid", account.uuid);
        streams.relay(Set.of(account.userId), "profile", data, session);
        return data;
    }

    JsonElement sessions(Call call) {
        Accounts.Session current = session(call);
        JsonArray list = new JsonArray();
        for (Accounts.Session session : accounts.sessionsOf(current.account)) {
            JsonObject item = new JsonObject();
            item.addProperty("device", session.clientId);
            for (String field : new String[]{"company", "model", "operating_system", "version", "app_version"}) {
                item.addProperty(field, session.device.get(field));
            }
            item.addProperty("created", session.created.getEpochSecond());
            item.addProperty("current", session == current);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("sessions", list);
        return data;
    }

    JsonElement terminateSession(Call call) {
        Accounts.Session current = session(call);
        String device = call.required("device");
        if (!accounts.endSession(current.account, device)) {
            throw new ApiError(404, "unknown_device", "There is no such session.");
        }
        System.out.println("[sessions] " + current.account.mobile + " ended session " + device);
        JsonObject data = new JsonObject();
        data.addProperty("device", device);
        return data;
    }

    JsonElement twoStepStatus(Call call) {
        return status(session(call).account);
    }

    JsonElement setTwoStep(Call call) {
        Accounts.Account account = session(call).account;
        String password = call.required("password");
        String email = call.required("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "invalid_email", "This is not an e-mail address.");
        }
        String code = accounts.sendEmailCode(email, TWO_STEP_TEMPLATE);
        pending.put(account.userId, new PendingPassword(password, call.text("hint"), email, code, accounts.now()));
        return codeSent(email);
    }

    JsonElement verifyTwoStep(Call call) {
        Accounts.Account account = session(call).account;
        PendingPassword setup = check(pending, account, call.required("otp"));
        accounts.setTwoStepPassword(account.mobile, setup.password, setup.hint);
        emails.put(account.userId, setup.email);
        System.out.println("[two-step] password of " + account.mobile + " set");
        return status(account);
    }

    JsonElement sendRemovalCode(Call call) {
        Accounts.Account account = session(call).account;
        String email = emails.get(account.userId);
        if (!account.hasPassword() || email == null) {
            throw new ApiError(400, "no_password", "This account has no two-step password.");
        }
        String code = accounts.sendEmailCode(email, TWO_STEP_TEMPLATE);
        removals.put(account.userId, new PendingPassword(null, null, email, code, accounts.now()));
        return codeSent(email);
    }

    JsonElement removeTwoStep(Call call) {
        Accounts.Account account = session(call).account;
        check(removals, account, call.required("otp"));
        accounts.setTwoStepPassword(account.mobile, null, null);
        emails.remove(account.userId);
        System.out.println("[two-step] password of " + account.mobile + " removed");
        return status(account);
    }

    private Accounts.Session session(Call call) {
        Accounts.Session session = accounts.session(call.header("token"));
        if (session == null) {
            throw new ApiError(401, "unauthorized", "Please log in again.");
        }
        return session;
    }

    /** The mailed code of the account's pending step, used up when it is right. */
    private PendingPassword check(Map<Integer, PendingPassword> steps, Accounts.Account account, String otp) {
        PendingPassword step = steps.get(account.userId);
        if (step == null || Duration.between(step.sent, accounts.now()).abs().getSeconds() >= Accounts.CODE_LIFETIME_SECONDS) {
            throw new ApiError(410, "code_expired", "The code has expired or was never sent. Please ask for a new one.");
        }
        if (!step.code.equals(otp)) {
            throw new ApiError(401, "wrong_code", "The code is not correct.");
        }
        steps.remove(account.userId);
        return step;
    }

    private JsonObject status(Accounts.Account account) {
        JsonObject data = new JsonObject();
        // The login's forgotten-password reset can remove the password without this screen.
        boolean enabled = account.hasPassword();
        PendingPassword setup = pending.get(account.userId);
        data.addProperty("mode", enabled ? "enabled" : "disabled");
        data.addProperty("hint", enabled ? account.hint() : null);
        data.addProperty("emailPattern", enabled ? pattern(emails.get(account.userId)) : null);
        data.addProperty("emailUnconfirmedPattern", setup == null ? null : pattern(setup.email));
        return data;
    }

    private static JsonObject codeSent(String email) {
        JsonObject data = new JsonObject();
        data.addProperty("sentOTPDescription", "We sent a code to " + pattern(email) + ".");
        return data;
    }

    /** An address as the app shows it: "m***@example.com". */
    static String pattern(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        return email.charAt(0) + "***" + email.substring(at);
    }
}
