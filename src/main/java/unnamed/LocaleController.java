package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.nasimrezvan.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's language. The app speaks English (the default resources) and Persian; the choice
 * persists in its own preferences and, until the user makes one, follows the device where the
 * device speaks one of the two. Strings are looked up in resources set to that language, whatever
 * the device's, and activities get their configuration (locale and layout direction) set to it.
 */
public final class LocaleController {
    public static final String ENGLISH = "en";
    public static final String PERSIAN = "fa";

    private static final String PREFS = "locale";
    private static final String KEY_LANGUAGE = "language";

    private static volatile LocaleController instance;

    /** The language code, "en" or "fa". */
    public volatile String language;
    public volatile Locale locale;
    public volatile boolean isRtl;
    public volatile boolean isLtr;
    /** Whether a screen title such as get_number reads with the app's name after it. */
    public volatile boolean appendAppName;

    private volatile Resources resources;

    private LocaleController() {
        String saved = prefs().getString(KEY_LANGUAGE, null);
        if (saved == null) {
            saved = PERSIAN.equals(Locale.getDefault().getLanguage()) ? PERSIAN : ENGLISH;
        }
        setLanguageFields(saved);
    }

    public static LocaleController getInstance() {
        LocaleController local = instance;
        if (local == null) {
            synchronized (LocaleController.class) {
                local = instance;
                if (local == null) {
                    local = new LocaleController();
                    instance = local;
                }
            }
        }
        return local;
    }

    public static String getString(int id) {
        return getInstance().resources.getString(id);
    }

    /** The string with its styling spans kept. */
    public static CharSequence getText(int id) {
        return getInstance().resources.getText(id);
    }

    public static String formatString(int id, Object... args) {
        LocaleController controller = getInstance();
        return String.format(controller.locale, controller.resources.getString(id), args);
    }

    public static String[] getStringArray(int id) {
        return getInstance().resources.getStringArray(id);
    }

    /** The languages the app speaks, as language codes; the settings screen offers these. */
    public List<String> getLanguages() {
        return Arrays.asList(ENGLISH, PERSIAN);
    }

    /**
     * Switches the app to language ("en" or "fa") and keeps the choice. Screens already built keep
     * their texts until they are recreated.
     */
    public void applyLanguage(String language) {
        prefs().edit().putString(KEY_LANGUAGE, language).apply();
        setLanguageFields(language);
    }

    /** A context whose resources speak the app's language, for attachBaseContext. */
    public Context wrapContext(Context context) {
        return context.createConfigurationContext(configure(context.getResources().getConfiguration()));
    }

    /**
     * Sets the activity's and the application's resources to the app's language and the window
     * to its layout direction. Runs on create and again after a rotation, which reloads the
     * configuration from the device.
     */
    @SuppressWarnings("deprecation")
    public void updateActivity(Activity activity) {
        Resources activityResources = activity.getResources();
        activityResources.updateConfiguration(configure(activityResources.getConfiguration()),
                activityResources.getDisplayMetrics());
        Resources appResources = activity.getApplicationContext().getResources();
        appResources.updateConfiguration(configure(appResources.getConfiguration()),
                appResources.getDisplayMetrics());
        if (activity.getWindow() != null) {
            activity.getWindow().getDecorView().setLayoutDirection(
                    isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }

    private Configuration configure(Configuration base) {
        Configuration configuration = new Configuration(base);
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return configuration;
    }

    private void setLanguageFields(String language) {
        Locale newLocale = new Locale(language);
        Context context = SmsApp.context;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(newLocale);
        Resources localized = context.createConfigurationContext(configuration).getResources();
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(newLocale) == View.LAYOUT_DIRECTION_RTL;
        this.resources = localized;
        this.language = language;
        this.locale = newLocale;
        this.isRtl = rtl;
        this.isLtr = !rtl;
        this.appendAppName = localized.getBoolean(R.bool.append_app_name);
    }

    private static SharedPreferences prefs() {
        return SmsApp.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
