package unnamed;

/**
 * One reply of the server as HttpRequester hands it over: the HTTP status and the body text. A
 * call that got no reply has code 0 and an empty body, so callers can parse the body unchecked.
 */
public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body == null ? "" : body;
    }
}
