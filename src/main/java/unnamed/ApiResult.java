package unnamed;

import com.pelbenix.messenger.model.msgPack.BaseResponseModel;

/**
 * What ApiRequest hands its callback: the decoded reply (error replies carry one too), the HTTP
 * status (0 when no reply came), and the failure, if the call or the decoding failed.
 */
public final class ApiResult {
    public final BaseResponseModel body;
    public final int code;
    public final Throwable error;

    public ApiResult(BaseResponseModel body, int code, Throwable error) {
        this.body = body;
        this.code = code;
        this.error = error;
    }
}
