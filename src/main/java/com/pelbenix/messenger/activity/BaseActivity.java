/*
 * Abstract activity base that themes the window and system bars, applies the LocaleController
 * locale to its contexts and configuration, and builds its content from the subclass's
 * createContentView. In onCreate it themes the window before super.onCreate, initializes SmsApp,
 * posts a StartupTask to TaskDispatcher.main, and records the subclass's simple name in SmsApp.
 * The fragment helpers commit with commitAllowingStateLoss, and addFragment and
 * replaceFragmentWithAnimation place fragments in android.R.id.content. Permission results go on
 * to PermissionHelper, and pauses are reported to SmsApp before the framework handles them.
 */
package com.pelbenix.messenger.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import java.util.Locale;

import unnamed.BaseFragment;
import unnamed.LayoutParamsFactory;
import unnamed.LocaleController;
import unnamed.PermissionHelper;
import unnamed.StartupTask;
import unnamed.TaskDispatcher;

@SuppressWarnings({"deprecation", "unused"})
public abstract class BaseActivity extends AppCompatActivity {
    // Static, so one value is shared by all instances and read through getCachedValue.
    public static int cachedValue;

    static {
        // Runs once when the class loads, before any subclass instance exists, so vector drawables
        // can be loaded from resources on the older platforms that need the compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // Reads AccountManager2.getStatus() and stores it only when it is -2. For any other status the
    // previously stored value, 0 by default, is returned unchanged.
    public static int getCachedValue() {
        if (AccountManager2.getStatus() == -2) {
            cachedValue = AccountManager2.getStatus();
        }
        return cachedValue;
    }

    @Override
    public final void applyOverrideConfiguration(
            Configuration configuration) {
        // API 24 and later keep a locale list, while older versions use the single locale field.
        // The fresh Configuration built in attachBaseContext has an empty list or a null locale,
        // so it always takes this branch.
        final boolean languageIsInvalided =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        configuration.getLocales().isEmpty() : configuration.locale == null;
        if (languageIsInvalided) {
            final Locale locale = LocaleController.getInstance().locale;
            // With a null controller locale the configuration is passed on without one.
            if (locale != null) {
                final int direction = configuration.getLayoutDirection();
                configuration.setLocale(locale);
            }
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        if (SmsApp.app == null) return;
        // Rewraps the shared app context on every attach, so the app context follows the current
        // LocaleController locale as well.
        SmsApp.baseContext = LocaleController.getInstance().wrapContext(SmsApp.baseContext);
        // Sends an empty configuration through the override above so that it gets the controller's
        // locale.
        applyOverrideConfiguration(new Configuration());
        super.attachBaseContext(LocaleController.getInstance().wrapContext(newBase));
    }

    public final void addFragment(@NonNull BaseFragment fragment,
                                  @NonNull String tag) {
        // The fragment is laid over android.R.id.content and its back stack entry is named by tag,
        // so a later pop by that tag can find it.
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public abstract View createContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView, or the start theme would not
        // affect the window or the inflated views.
        setupWindowAppearance();
        super.onCreate(savedInstanceState);
        SmsApp.app.initialize();
        TaskDispatcher.main.post(new StartupTask());
        AndroidUtilities.orientation = getResources().getConfiguration().orientation;
        LocaleController.getInstance().updateActivity(this);

        // The subclass must return its root view here. It is set as the content view after SmsApp
        // and the locale are already set up.
        final View view = createContentView();
        setContentView(view, LayoutParamsFactory.create(-1.0F, -1));
        // Uses the runtime subclass name, for example the name of the subclass that extends this
        // base, not BaseActivity.
        SmsApp.currentActivityName = this.getClass().getSimpleName();
        SmsApp.activityNames.add(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // Reported before super.onPause, so SmsApp sees the pause while this activity is still in
        // the resumed state.
        SmsApp.onActivityPaused();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework handles the result first, then PermissionHelper receives it with this
        // activity.
        PermissionHelper.instance.onResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void removeFragment(Fragment fragment) {
        try {
            // Hiding the view and disabling its menu first makes the fragment disappear at once,
            // because the commit below runs asynchronously.
            if (fragment.getView() != null) {
                fragment.getView().setVisibility(View.GONE);
            }
            fragment.setHasOptionsMenu(false);
            fragment.setMenuVisibility(false);
            // commitAllowingStateLoss does not throw once state is saved. The catch below swallows
            // any other failure, leaving the fragment in place without notice.
            getSupportFragmentManager().beginTransaction().hide(fragment).remove(fragment).commitAllowingStateLoss();
        } catch (Exception ignored) {}
    }

    public final void replaceFragment(@IdRes int resID,
                                      @NonNull Fragment fragment,
                                      @NonNull String tag) {
        // Swaps whatever fragment is in the given container. Popping the back stack entry named by
        // tag brings the earlier one back.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(resID, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public final void replaceFragmentWithAnimation(@NonNull Fragment fragment,
                                                   @NonNull String tag,
                                                   @Nullable String backStackId,
                                                   int enter,
                                                   int exit,
                                                   int popEnter,
                                                   int popExit) {
        // setCustomAnimations only affects operations added after it, so it must come before
        // replace. A null backStackId adds an unnamed back stack entry.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(android.R.id.content, fragment, tag)
                .addToBackStack(backStackId)
                .commitAllowingStateLoss();
    }

    public final void setupWindowAppearance() {
        setTheme(R.style.AppThemeStart);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Status bar color only takes effect when the window draws the bar backgrounds and the
            // status bar is not translucent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Theme.getColor("primaryDarkColor"));
            if (Theme.isColorDark(Theme.getColor("primaryDarkColor"))) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A primaryDarkColor of -1 falls back to the widgetActivate color.
            if (Theme.getColor("primaryDarkColor") != -1) {
                window.setStatusBarColor(Theme.getColor("primaryDarkColor"));
            } else
                window.setStatusBarColor(Theme.getColor("widgetActivate"));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Dark themes get a dark navigation bar with light icons, and light themes a light bar
            // with dark icons.
            if (Theme.isDarkTheme()) {
                window.setNavigationBarColor(0xFF212121);
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                window.setNavigationBarColor(0xFFF6F6F8);
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }

        // Runs on every API level after the version-specific blocks, so this light or dark choice,
        // taken from isDarkTheme, is the last one applied to both bars.
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(!Theme.isDarkTheme());
        windowInsetsController.setAppearanceLightNavigationBars(!Theme.isDarkTheme());
    }
}
