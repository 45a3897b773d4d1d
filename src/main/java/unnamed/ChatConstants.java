package unnamed;

/** Fixed values the chat's screens share. */
public final class ChatConstants {
    /**
     * Request key of a result handed to the in-app browser: its "result" string fills the
     * "[code]" placeholder of the page address.
     */
    public static final String resultRequestKey = "browser_result";

    private ChatConstants() {
    }
}
