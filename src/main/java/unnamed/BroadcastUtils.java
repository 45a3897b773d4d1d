/*
 * Two static wrappers over Android broadcast APIs: one turns on identity sharing in the given
 * BroadcastOptions and returns the result, the other sends an intent with no receiver permission,
 * passing the bundle as the broadcast options argument.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BroadcastUtils {
    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void sendBroadcastWithBundle(final Context context, final Intent intent, final Bundle extras) {
        context.sendBroadcast(intent, null, extras);
    }
}
