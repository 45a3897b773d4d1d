package unnamed;

/**
 * Posted by the chat screen when a message came from a user whose info the account should load
 * (ChatMessageManager.pendingUserId); the subscriber of this event does the loading.
 */
public final class UserInfoRequest {
    public final int userId;

    public UserInfoRequest(int userId) {
        this.userId = userId;
    }
}
