package com.pelbenix.messenger.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.ColorUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import unnamed.ThemeInfo;

/**
 * The app's colour themes. Views ask for a colour by key ("windowBackground", "leftBalloon", ...)
 * and get it from the current theme. The list holds the two built-in themes, "Default" and
 * "Dark", then the themes the user saved as ".gtheme" files. A theme file is a properties file of
 * key=#AARRGGBB lines, and a key it lacks falls back to the default theme, so an older theme file
 * still works after a release adds keys. The chosen theme persists across starts.
 */
public final class Theme {
    public static final String DEFAULT_THEME = "Default";
    public static final String DARK_THEME = "Dark";
    public static final String THEME_EXTENSION = ".gtheme";

    private static final String PREFS = "theme";
    private static final String KEY_THEME = "theme";
    private static final String KEY_NIGHT_THEME = "nightTheme";
    private static final String KEY_LIGHT_THEME = "lightTheme";
    private static final String KEY_IN_APP_NOTIFICATIONS = "inAppNotifications";
    /** Followed by the account: the image file of that account's chat wallpaper. */
    private static final String KEY_WALLPAPER = "wallpaper";

    /** An unknown key still draws something readable on a light or a dark background. */
    private static final int MISSING_COLOR = 0xFF808080;

    public static final ArrayList<ThemeInfo> themes = new ArrayList<>();

    private static ThemeInfo defaultTheme;
    private static volatile ThemeInfo currentTheme;
    private static boolean loaded;

    private Theme() {
    }

    public static int getColor(String key) {
        ThemeInfo theme = getCurrentTheme();
        Integer color = theme.colors.get(key);
        if (color == null) color = defaultTheme.colors.get(key);
        return color != null ? color : MISSING_COLOR;
    }

    /** True for a colour dark enough to need light text and icons on it. */
    public static boolean isColorDark(int color) {
        return ColorUtils.calculateLuminance(color) < 0.5;
    }

    public static boolean isDarkTheme() {
        return isColorDark(getColor("windowBackground"));
    }

    /**
     * Every theme but the default one brings its own chat background colour; the default theme
     * shows the wallpaper instead.
     */
    public static boolean isColorTheme() {
        return getCurrentTheme() != defaultTheme;
    }

    public static int getChatBackgroundColor() {
        return getColor("chatBackground");
    }

    /**
     * The chat wallpaper as loadWallpaper last read it. Until an image is chosen there is none,
     * and chats show the theme's chat background colour instead.
     */
    public static volatile Wallpaper wallpaper = new Wallpaper(null);

    /** Reads the account's chosen wallpaper from the theme preferences. */
    public static void loadWallpaper(int account) {
        wallpaper = new Wallpaper(prefs().getString(KEY_WALLPAPER + account, null));
    }

    /** True while the wallpaper is no image, so chats show the plain background colour. */
    public static boolean isColorWallpaper() {
        return !wallpaper.isImage();
    }

    /** The wallpaper's image file for the image loader; null when there is none. */
    public static File getWallpaper() {
        Wallpaper current = wallpaper;
        return current.isImage() ? new File(current.path) : null;
    }

    /** A ripple in the theme's selector colour, for rows and buttons drawn on a plain background. */
    public static Drawable getSelectorDrawable() {
        return new RippleDrawable(ColorStateList.valueOf(getColor("listSelector")), null,
                new ColorDrawable(Color.WHITE));
    }

    public static ThemeInfo getCurrentTheme() {
        ensureLoaded();
        return currentTheme;
    }

    /**
     * Makes theme the current one. With save it is also the theme of the next start; a night
     * theme is kept apart from the user's own choice, so leaving night mode returns to that.
     * Views read colours when they are built, so the caller recreates its screens.
     */
    public static void applyTheme(ThemeInfo theme, boolean save, boolean nightTheme) {
        ensureLoaded();
        currentTheme = theme;
        if (save) {
            prefs().edit().putString(nightTheme ? KEY_NIGHT_THEME : KEY_THEME, theme.name).apply();
        }
    }

    /** Remembers the current theme as the one to go back to when dark mode is switched off. */
    public static void rememberLightTheme() {
        ThemeInfo theme = getCurrentTheme();
        if (!isDarkTheme()) {
            prefs().edit().putString(KEY_LIGHT_THEME, theme.name).apply();
        }
    }

    /** Runs from an upgrade step once per install, so the switch must persist. */
    public static void setInAppNotifications(boolean enabled) {
        prefs().edit().putBoolean(KEY_IN_APP_NOTIFICATIONS, enabled).apply();
    }

    /**
     * Saves the current theme's colours as a new theme file named fileName (ending in
     * ".gtheme"), adds it to the list, replacing a theme of that name, and makes it current.
     */
    public static void saveTheme(String fileName) {
        ThemeInfo source = getCurrentTheme();
        Map<String, Integer> colors = new HashMap<>(defaultTheme.colors);
        colors.putAll(source.colors);
        File dir = themesDir();
        dir.mkdirs();
        File file = new File(dir, fileName);
        Properties properties = new Properties();
        for (Map.Entry<String, Integer> entry : new TreeMap<>(colors).entrySet()) {
            properties.setProperty(entry.getKey(), String.format("#%08X", entry.getValue()));
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, fileName);
        } catch (IOException e) {
            throw new IllegalStateException("cannot save theme " + file, e);
        }
        ThemeInfo saved = new ThemeInfo(fileName, file, colors);
        synchronized (themes) {
            for (int i = 0; i < themes.size(); i++) {
                if (themes.get(i).name.equals(fileName)) {
                    themes.remove(i);
                    break;
                }
            }
            themes.add(saved);
        }
        applyTheme(saved, true, false);
    }

    private static void ensureLoaded() {
        if (loaded) return;
        synchronized (themes) {
            if (loaded) return;
            Context context = SmsApp.context;
            defaultTheme = new ThemeInfo(DEFAULT_THEME, null,
                    readColors(context.getResources().openRawResource(R.raw.theme_default)));
            themes.add(defaultTheme);
            themes.add(new ThemeInfo(DARK_THEME, null,
                    readColors(context.getResources().openRawResource(R.raw.theme_dark))));
            File[] files = themesDir().listFiles((dir, name) -> name.endsWith(THEME_EXTENSION));
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    try {
                        themes.add(new ThemeInfo(file.getName(), file,
                                readColors(new FileInputStream(file))));
                    } catch (IOException | RuntimeException e) {
                        // A damaged theme file is left out of the list rather than breaking the
                        // start of the app.
                    }
                }
            }
            String chosen = prefs().getString(KEY_THEME, DEFAULT_THEME);
            currentTheme = defaultTheme;
            for (ThemeInfo theme : themes) {
                if (theme.name.equals(chosen)) {
                    currentTheme = theme;
                    break;
                }
            }
            loaded = true;
        }
    }

    private static Map<String, Integer> readColors(InputStream stream) {
        Properties properties = new Properties();
        try (InputStream in = stream) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read theme", e);
        }
        Map<String, Integer> colors = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            colors.put(key, Color.parseColor(properties.getProperty(key).trim()));
        }
        return colors;
    }

    /** A chat wallpaper: the path of its image file, or none. */
    public static final class Wallpaper {
        public final String path;

        Wallpaper(String path) {
            this.path = path;
        }

        public boolean isImage() {
            return path != null && !path.isEmpty();
        }
    }

    private static File themesDir() {
        return new File(SmsApp.context.getFilesDir(), "themes");
    }

    private static SharedPreferences prefs() {
        return SmsApp.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
