// A stand-in for the messenger's server, for runs and tests: the endpoints the app's start and its
// login screens call (startup config, send/resend code, register or log in, forgotten password).
// MessengerServer's header lists the paths.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Supplier;

final class LoginEndpoints {
    /** The version RegisterActivity sends /user.json under (HttpRequester.sendVersioned("v1", ...)). */
    static final String LOGIN_VERSION = "v1";
    /** The device fields RegisterActivity.sendRegistrationRequest adds; they are kept per session. */
    private static final String[] DEVICE_FIELDS = {"device_uniqid", "app_version", "company", "model",
            "operating_system", "version", "sdk", "size", "imei", "hacked", "play_state", "play_version"};

    private final Accounts accounts;
    /** The members a chat has at most for its replies where members can't post (ChatRules). */
    volatile int memberLimit = 5000;
    /** The app's latest version code (the app's own is 942). */
    volatile int latestVersion = 942;

    LoginEndpoints(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(MessengerServer server) {
        server.route("GET", "/app/startup.json", this::startup);
        server.route("POST", "/user/sendOTP.gap", this::sendOtp);
        server.route("POST", "/user/resendOTP.gap", this::resendOtp);
        server.route("POST", "/user.json", this::login);
        server.route("POST", "/user/forgotPassword.json", this::forgotPassword);
        server.route("GET", "/app_versions.json", this::appVersions);
    }

    /** GET /app_versions.json?platform=android: data {"platform", "version_code"}, the latest release. */
    JsonElement appVersions(Call call) {
        if (!"android".equals(call.required("platform"))) {
            throw new ApiError(404, "unknown_platform", "There is no release for this platform.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("platform", "android");
        data.addProperty("version_code", latestVersion);
        return data;
    }

    JsonElement startup(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("time", accounts.now().getEpochSecond());
        data.addProperty("otpLength", accounts.codeLength);
        data.addProperty("otpLifetime", Accounts.CODE_LIFETIME_SECONDS);
        JsonArray versions = new JsonArray();
        versions.add(LOGIN_VERSION);
        data.add("apiVersions", versions);
        Accounts.Session session = accounts.session(call.header("token"));
        data.addProperty("loggedIn", session != null);
        if (session != null) {
            data.addProperty("userID", session.account.userId);
        }
        data.addProperty("memberLimit", memberLimit);
        return data;
    }

    JsonElement sendOtp(Call call) {
        return otpReply(() -> {
            String mobile = mobile(call.required("mobile"));
            String code = accounts.sendLoginCode(mobile, Accounts.SMS);
            return codeSent(mobile, Accounts.SMS, code, Accounts.LOGIN_TEMPLATE);
        });
    }

    JsonElement resendOtp(Call call) {
        return otpReply(() -> {
            // The app sends "" when its page knows no next way; like a missing type, that is SMS.
            String type = call.text("type");
            String channel;
            if (type == null || Accounts.SMS.equalsIgnoreCase(type)) {
                channel = Accounts.SMS;
            } else if (Accounts.CALL.equalsIgnoreCase(type)) {
                channel = Accounts.CALL;
            } else {
                throw new ApiError(400, "unsupported_type", "The code cannot be sent by " + type + ".");
            }
            // The app sends "-1" when it lost the number: no registration is in progress then.
            String mobile = Accounts.normalizeMobile(call.text("mobile"));
            String code = accounts.resendLoginCode(mobile, channel);
            return codeSent(mobile, channel, code, Accounts.LOGIN_TEMPLATE);
        });
    }

    JsonElement login(Call call) {
        call.requireVersion(LOGIN_VERSION);
        String mobile = mobile(call.required("mobile"));
        String code = call.required("verification_code");
        Accounts.Login login = accounts.login(mobile, code, call.text("password"), call.pick(DEVICE_FIELDS));
        JsonObject data = new JsonObject();
        if (login.session == null) {
            data.addProperty("nextStep", "password");
            data.addProperty("mobile", mobile);
            data.addProperty("hint", login.account.hint());
            return data;
        }
        data.addProperty("nextStep", "done");
        data.addProperty("userID", login.account.userId);
        data.addProperty("token", login.session.token);
        data.addProperty("mobile", mobile);
        data.addProperty("newUser", login.newUser);
        data.addProperty("uuid", login.account.uuid);
        data.addProperty("clientID", login.session.clientId);
        return data;
    }

    /**
     * Needs the phone's live login code: without "code" it texts a reset code; with it, it removes the
     * two-step password, and the app logs in again with the same login code.
     */
    JsonElement forgotPassword(Call call) {
        String mobile = mobile(call.required("mobile"));
        String verificationCode = call.required("verification_code");
        String resetCode = call.text("code");
        if (resetCode == null) {
            String sent = accounts.sendResetCode(mobile, verificationCode);
            return codeSent(mobile, Accounts.SMS, sent, Accounts.RESET_TEMPLATE);
        }
        accounts.resetPassword(mobile, verificationCode, resetCode);
        JsonObject data = new JsonObject();
        data.addProperty("nextStep", "login");
        data.addProperty("mobile", mobile);
        return data;
    }

    /** The SendOTPData reply: how the code went, what comes next, its length and the number. */
    private static JsonObject codeSent(String mobile, String channel, String code, String template) {
        JsonObject data = new JsonObject();
        data.addProperty("type", channel);
        data.addProperty("nextStep", Accounts.SMS.equals(channel) ? Accounts.CALL : Accounts.SMS);
        data.addProperty("message", template);
        data.addProperty("length", String.valueOf(code.length()));
        JsonArray numbers = new JsonArray();
        numbers.add(mobile);
        data.add("mobile", numbers);
        return data;
    }

    private static String mobile(String raw) {
        String mobile = Accounts.normalizeMobile(raw);
        if (mobile == null) {
            throw new ApiError(400, "invalid_mobile", "Please enter a valid phone number.");
        }
        return mobile;
    }

    private static JsonElement otpReply(Supplier<JsonElement> reply) {
        try {
            return reply.get();
        } catch (ApiError e) {
            throw e.withMessageInData();
        }
    }
}
