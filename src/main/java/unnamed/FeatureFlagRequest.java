package unnamed;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Asks, on the coroutine's (IO) thread, whether a feature flag is on, and runs success when it is
 * and error when it is not, on the main thread of the activity that asked. The code names no
 * server endpoint for flags, so a flag is what the app's preferences hold under its name; a flag
 * never stored is off.
 */
public final class FeatureFlagRequest implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String flag;
    public final Runnable error;
    public final Context context;
    public final Runnable success;

    /** completion: the compiled suspend lambda's continuation; launch passes its own. */
    public FeatureFlagRequest(String flag, Runnable error, Context context, Runnable success, Continuation<?> completion) {
        this.flag = flag;
        this.error = error;
        this.context = context;
        this.success = success;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        boolean enabled = AppPreferences.getInstance().getBoolean(flag, false);
        Runnable result = enabled ? success : error;
        // A screen that went away meanwhile hears nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(result);
            }
        } else {
            TaskDispatcher.main.post(result);
        }
        return Unit.INSTANCE;
    }
}
