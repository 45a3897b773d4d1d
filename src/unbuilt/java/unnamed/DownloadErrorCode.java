/*
 * Download error codes, each pairing a constant with an integer value and holding mutable slots
 * for a causing Throwable and an HTTP response. Lookup by integer goes through the Companion's
 * fromValue, and entries is built once from values().
 */
package unnamed;

public enum DownloadErrorCode {
    /**
     * Values run from -1 upward, and no constant has value 12 or 18: from
     * FETCH_FILE_SERVER_URL_INVALID on, each code is written as n + 1, which gives 19 through 31.
     */
    UNKNOWN(-1),
    NONE(0),
    FILE_NOT_CREATED(1),
    CONNECTION_TIMED_OUT(2),
    UNKNOWN_HOST(3),
    HTTP_NOT_FOUND(4),
    WRITE_PERMISSION_DENIED(5),
    NO_STORAGE_SPACE(6),
    NO_NETWORK_CONNECTION(7),
    EMPTY_RESPONSE_FROM_SERVER(8),
    REQUEST_ALREADY_EXIST(9),
    DOWNLOAD_NOT_FOUND(10),
    FETCH_DATABASE_ERROR(11),
    REQUEST_WITH_ID_ALREADY_EXIST(13),
    REQUEST_WITH_FILE_PATH_ALREADY_EXIST(14),
    REQUEST_NOT_SUCCESSFUL(15),
    UNKNOWN_IO_ERROR(16),
    FILE_NOT_FOUND(17),
    FETCH_FILE_SERVER_URL_INVALID(18 + 1),
    INVALID_CONTENT_HASH(19 + 1),
    FAILED_TO_UPDATE_REQUEST(20 + 1),
    FAILED_TO_ADD_COMPLETED_DOWNLOAD(21 + 1),
    FETCH_FILE_SERVER_INVALID_RESPONSE(22 + 1),
    REQUEST_DOES_NOT_EXIST(23 + 1),
    ENQUEUE_NOT_SUCCESSFUL(24 + 1),
    COMPLETED_NOT_ADDED_SUCCESSFULLY(25 + 1),
    ENQUEUED_REQUESTS_ARE_NOT_DISTINCT(26 + 1),
    FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE(27 + 1),
    FAILED_TO_RENAME_FILE(28 + 1),
    FILE_ALLOCATION_FAILED(29 + 1),
    HTTP_CONNECTION_NOT_ALLOWED(30 + 1);

    public static final Companion Companion = new Companion();
    private static final EnumEntryList entries = TextUtils2.enumEntries(values());
    private final int value;
    /**
     * Enum constants are single shared instances, so setting throwable or httpResponse on a
     * constant changes it for every user of that constant until it is set again.
     */
    private Throwable throwable;
    private HttpResponse httpResponse;

    DownloadErrorCode(int i) {
        // Constants start with no throwable and no response.
        this(i, null, null);
    }

    DownloadErrorCode(int i, Throwable th, HttpResponse httpResponse) {
        this.value = i;
        this.throwable = th;
        this.httpResponse = httpResponse;
    }

    public static EnumEntryList getEntries() {
        return entries;
    }

    /**
     * Overloads the built-in valueOf(String) by looking up the integer through
     * Companion.fromValue; what comes back for an unlisted value such as 12 depends on that
     * method.
     */
    public static final DownloadErrorCode valueOf(int i) {
        return Companion.fromValue(i);
    }

    public final HttpResponse getHttpResponse() {
        return this.httpResponse;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setHttpResponse(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }

    public final void setThrowable(Throwable th) {
        this.throwable = th;
    }
}
