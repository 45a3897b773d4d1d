package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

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

    /** The hosts of these servers: the pages the app opens there get the session's headers. */
    public static List<String> authHosts() {
        List<String> hosts = new ArrayList<>();
        for (String url : new String[]{baseUrl, legacyBaseUrl, assetHost}) {
            String host = Uri.parse(url).getHost();
            if (host != null && !hosts.contains(host)) hosts.add(host);
        }
        return hosts;
    }
}
