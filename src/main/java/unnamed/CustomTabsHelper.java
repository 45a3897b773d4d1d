package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * The app's one binding to the browser's Custom Tabs service. The started activity binds it (the
 * main screen's onStart) and releases it when it stops; while it is bound, links open in a tab of
 * that browser, prepared through the bound client.
 */
public final class CustomTabsHelper {
    /** The activity that holds the binding; the binding must be released through it. */
    public static WeakReference<Activity> activityRef;
    /** Set by the connection once the service is connected, cleared when the binding ends. */
    public static CustomTabsClient client;
    public static CustomTabsServiceConnection connection;
    /** The browser that offers Custom Tabs, looked up once and then reused. */
    public static String packageName;

    private CustomTabsHelper() {
    }

    /** Releases the binding if this activity holds it; another activity's binding is left alone. */
    public static void unbind(Activity activity) {
        Activity bound = activityRef == null ? null : activityRef.get();
        if (bound != activity) {
            return;
        }
        if (connection != null) {
            activity.unbindService(connection);
        }
        client = null;
        connection = null;
        activityRef = null;
    }

    /**
     * Opens the url in a Custom Tab of the browser found for tabs, or of the default browser when
     * none was found. A url nothing can open throws ActivityNotFoundException to the caller, which
     * tells the user.
     */
    public static void openUrl(Activity activity, String url) {
        CustomTabsIntent.Builder builder = client != null
                ? new CustomTabsIntent.Builder(client.newSession(null))
                : new CustomTabsIntent.Builder();
        CustomTabsIntent tab = builder.setShowTitle(true).build();
        if (!TextUtils.isEmpty(packageName)) {
            tab.intent.setPackage(packageName);
        }
        tab.launchUrl(activity, Uri.parse(url));
    }
}
