package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.BaseActivity;

/**
 * The activity that hosts the app's screens as fragments. Besides BaseActivity's ways to show a
 * screen, a screen can be laid over the current one in any container, with a back stack name of
 * its own, so back returns to the screen underneath as it was.
 */
public abstract class FragmentHostActivity extends BaseActivity {

    public final void addFragment(@IdRes int containerId, @NonNull Fragment fragment, @NonNull String tag,
                                  @Nullable String backStackName) {
        // Allowing state loss: a screen opened while the activity is stopping (e.g. from a
        // notification) is still shown when it returns, instead of crashing the commit.
        getSupportFragmentManager()
                .beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(backStackName)
                .commitAllowingStateLoss();
    }
}
