/*
 * Sends the settings screens' two-step, session and profile calls to ApiHosts.baseUrl, and turns
 * every reply into one Callback invocation. The writes go through post, which encodes the request
 * model with the shared JSON configuration and attaches the account's token, while the two reads
 * send a bodyless get. Both paths wrap the caller's callback with reply, which parses the body
 * through envelope and passes on either the reply's "data" object or an error message. When the
 * server gives no message, the error falls back to a localized try-again text.
 */
package unnamed;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request.SendOtpToEmailRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request.VerifyTwoFaOtpRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.v2.request.RemoveTwoFaOtpRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.v2.request.SetTwoFaOtpRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.UpdateUserRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.privacy.request.TerminateDeviceRequest;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.nasimrezvan.R;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * The settings screens' server calls: each sends its request model as JSON under the account's
 * token and hands back the reply's data, or the message the server gave for a refusal.
 */
public final class SettingsApi {
    /** On the main thread: data (null when the reply has none) or, for a failure, error. */
    public interface Callback {
        void onReply(JSONObject data, String error);
    }

    // Defaults are sent (SendOtpToEmailRequest's subsystem); fields left null are not.
    public static final Json JSON = JsonKt.Json(Json.Default, builder -> {
        builder.setEncodeDefaults(true);
        builder.setExplicitNulls(false);
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    private SettingsApi() {
    }

    /**
     * Unlike the writes, no token or body is passed here, only the account number the requester
     * was built with.
     */
    public static void twoStepStatus(int account, Callback callback) {
        new HttpRequester(account).send(ApiHosts.baseUrl + "/user/twoStep.json", "get", reply(callback));
    }

    public static void setTwoStep(int account, SetTwoFaOtpRequest request, Callback callback) {
        post(account, "/user/twoStep/set.json", SetTwoFaOtpRequest.Companion.serializer(), request, callback);
    }

    public static void verifyTwoStep(int account, VerifyTwoFaOtpRequest request, Callback callback) {
        post(account, "/user/twoStep/verify.json", VerifyTwoFaOtpRequest.Companion.serializer(), request, callback);
    }

    public static void sendTwoStepCode(int account, SendOtpToEmailRequest request, Callback callback) {
        post(account, "/user/twoStep/sendOtp.json", SendOtpToEmailRequest.Companion.serializer(), request, callback);
    }

    public static void removeTwoStep(int account, RemoveTwoFaOtpRequest request, Callback callback) {
        post(account, "/user/twoStep/remove.json", RemoveTwoFaOtpRequest.Companion.serializer(), request, callback);
    }

    public static void sessions(int account, Callback callback) {
        new HttpRequester(account).send(ApiHosts.baseUrl + "/user/sessions.json", "get", reply(callback));
    }

    public static void terminateSession(int account, TerminateDeviceRequest request, Callback callback) {
        post(account, "/user/terminateSession.json", TerminateDeviceRequest.Companion.serializer(), request, callback);
    }

    public static void updateUser(int account, UpdateUserRequest request, Callback callback) {
        post(account, "/user/update.json", UpdateUserRequest.Companion.serializer(), request, callback);
    }

    /**
     * The shared T ties the serializer to the request model at compile time. Encoding and the
     * token lookup both run synchronously on the calling thread before anything is sent, so a
     * serialization exception reaches the caller, not the callback, and the token used is the one
     * current at this call.
     */
    private static <T> void post(int account, String path, SerializationStrategy<T> serializer, T request,
                                 Callback callback) {
        new HttpRequester(account).post(ApiHosts.baseUrl + path, JSON.encodeToString(serializer, request),
                AccountManager2.getInstance(account).getToken(), reply(callback));
    }

    /**
     * A fresh adapter per request, so concurrent calls never share state; both outcomes end in
     * exactly one onReply.
     */
    private static HttpRequester.RequestCallback reply(Callback callback) {
        return new HttpRequester.RequestCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                // A success whose body has no "data" object, or does not parse at all, arrives as
                // onReply(null, null), so callers must read a null error as success even when data
                // is null.
                callback.onReply(envelope(response).optJSONObject("data"), null);
            }

            @Override
            public void onFailure(HttpResponse response) {
                // Example: a body of {"error":{"message":"Wrong code"}} yields "Wrong code". With
                // {"error":{}}, no error object, or an unparsable body, optString gives "", which
                // becomes the localized try_again_please text.
                JSONObject error = envelope(response).optJSONObject("error");
                String message = error == null ? "" : error.optString("message");
                callback.onReply(null, message.isEmpty()
                        ? LocaleController.getString(R.string.try_again_please) : message);
            }
        };
    }

    /**
     * Never throws. A body that is not a JSON object, or a null body, yields an empty object, so
     * the opt lookups above simply return null.
     */
    private static JSONObject envelope(HttpResponse response) {
        try {
            return new JSONObject(response.body);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
