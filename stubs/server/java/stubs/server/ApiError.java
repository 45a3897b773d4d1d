// A stand-in for the messenger's server, for runs and tests: a refusal that the server sends as an
// error reply (HTTP status, error code and a message the app can show). See MessengerServer.
package stubs.server;

import com.google.gson.JsonObject;

public final class ApiError extends RuntimeException {
    public final int httpStatus;
    public final String code;
    /**
     * The OTP endpoints also put the message under data.message, because the app's code pages read
     * it from there (SendOTPData); other endpoints leave data null.
     */
    public final JsonObject data;

    public ApiError(int httpStatus, String code, String message) {
        this(httpStatus, code, message, null);
    }

    private ApiError(int httpStatus, String code, String message, JsonObject data) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
        this.data = data;
    }

    public ApiError withMessageInData() {
        JsonObject data = new JsonObject();
        data.addProperty("message", getMessage());
        return new ApiError(httpStatus, code, getMessage(), data);
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, "bad_request", message);
    }
}
