package unnamed;

/** Fixed values the main screen shares with its fragments and jobs. */
public final class AppConstants {
    /** Request key under which child fragments hand results back to the main activity. */
    public static final String FRAGMENT_RESULT_KEY = "main_fragment_result";

    /** The free-storage check runs at most once a day (milliseconds). */
    public static final long STORAGE_CHECK_INTERVAL = 24L * 60 * 60 * 1000;

    /**
     * Links to the app's own web pages (help, blog, download, terms...) rather than to a chat or
     * a user: these open in the browser instead of in the app.
     */
    public static final String EXTERNAL_LINK_PATTERN =
            "(http[s]?\\:\\/\\/)?(w{3}\\.)?(messenger-one.example|partner-app.example|messenger-two.example|messenger-three.example)"
                    + "\\/(help|faq|blog|download|privacy|terms|rules)(\\/.*)?";

    /** How the device reaches the net now; auto-download follows Wi-Fi and mobile data only. */
    public enum NetworkState {
        WIFI,
        MOBILE_DATA,
        ROAMING,
        NOT_ACCESS
    }

    private AppConstants() {
    }
}
