package unnamed;

import android.content.ComponentName;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

/**
 * The connection MainActivity.onStart binds to the browser's Custom Tabs service. It keeps the
 * client in CustomTabsHelper while the service is connected and drops it when the service goes, so
 * the next start binds again (onStart binds only while no client exists).
 */
public final class CustomTabsCallbacks extends CustomTabsServiceConnection {

    @Override
    public final void onCustomTabsServiceConnected(@NonNull ComponentName name, @NonNull CustomTabsClient client) {
        CustomTabsHelper.client = client;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        CustomTabsHelper.client = null;
    }
}
