package unnamed;

/**
 * Where the app finds its server. The base URL is the one setting: the system property
 * {@code messenger.baseUrl}, else the local server. The legacy API and the asset downloads live on
 * the same server, so their hosts are the base URL as well.
 */
public final class ApiHosts {
    public static volatile String baseUrl = System.getProperty("messenger.baseUrl", "http://localhost:8480");
    /** Older endpoints (comments, abuse reports). */
    public static volatile String legacyBaseUrl = baseUrl;
    /** Wallpaper and mask archives. */
    public static volatile String assetHost = baseUrl;

    private ApiHosts() {
    }
}
