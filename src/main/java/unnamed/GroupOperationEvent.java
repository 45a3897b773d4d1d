package unnamed;

/**
 * The answer to a group operation (status "error" with errorCode, "empty" or "groupAdmin");
 * requestTag names the screen that asked, so only it shows the error.
 */
public final class GroupOperationEvent {
    public final String requestTag;
    public final long chatId;
    public final String status;
    /** The member, as the server sends it (a string). */
    public final String userId;
    public final String errorCode;

    public GroupOperationEvent(String requestTag, long chatId, String status, String userId, String errorCode) {
        this.requestTag = requestTag;
        this.chatId = chatId;
        this.status = status;
        this.userId = userId;
        this.errorCode = errorCode;
    }
}
