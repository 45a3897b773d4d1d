package unnamed;

import com.pelbenix.messenger.controller.HttpController;
import com.pelbenix.messenger.model.msgPack.BaseResponseModel;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.Map;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * A server call whose reply is decoded into a response model (a BaseResponseModel subclass) of
 * the account's server. The reply envelope is decoded for error statuses too, since the server
 * puts what the pages show there as well.
 */
public final class ApiRequest<T extends BaseResponseModel> {
    /** Gets the decoded reply on the main thread, as the login pages touch their views. */
    public interface Callback {
        /**
         * success: a 2xx reply that decoded; otherwise result.code is the status (0 with no reply)
         * and result.error tells why, when the call or the decoding failed.
         */
        void onResult(ApiResult result, boolean success);
    }

    // Keys the models don't name (e.g. the error's traceID on older models) are skipped rather
    // than failing the whole reply.
    private static final Json JSON = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    public final int account;
    public final KSerializer<T> serializer;

    public ApiRequest(int account, KSerializer<T> serializer) {
        this.account = account;
        this.serializer = serializer;
    }

    /**
     * Sends the call in the background. withToken adds the account's token (the login calls pass
     * false: they run before the account has one); headers are extra headers, or null.
     */
    public static <T extends BaseResponseModel> void execute(ApiRequest<T> request, boolean withToken, String url,
                                                             HttpController.Method method, Map<String, ?> params,
                                                             Map<String, String> headers, Callback callback) {
        Map<String, String> allHeaders = HttpController.headers(request.account, withToken);
        if (headers != null) {
            allHeaders.putAll(headers);
        }
        HttpController.call(method, url, params, null, allHeaders, (code, text, error) -> {
            T body = null;
            Throwable failure = error;
            if (!text.isEmpty()) {
                try {
                    body = JSON.decodeFromString(request.serializer, text);
                } catch (RuntimeException e) {
                    // kotlinx reports a body that is no JSON, or not this model, as
                    // SerializationException or IllegalArgumentException.
                    if (failure == null) {
                        failure = e;
                    }
                }
            }
            boolean success = failure == null && code >= 200 && code < 300;
            ApiResult result = new ApiResult(body, code, failure);
            AndroidUtilities.runOnUIThread(() -> callback.onResult(result, success));
        });
    }
}
