package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;

import java.util.Set;

/**
 * The app-wide settings file "cfg", the one AppSettings opens too: registration progress, the
 * stored version code, theme and language flags, the lock deadline, keyboard height and the like.
 * Values are written with (value, key), the order every caller uses.
 */
public final class AppPreferences {
    public static final String FILE_NAME = "cfg";

    private static volatile AppPreferences instance;
    /** Filled by init() or getInstance(); static callers read it after init(). */
    public static volatile SharedPreferences prefs;
    public final SharedPreferences preferences;

    private AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Opens the file once; later calls return at once. */
    public static void init() {
        getInstance();
    }

    /**
     * Double-checked locking: prefs is written before the volatile instance, so a thread that
     * sees the instance also sees prefs.
     */
    public static AppPreferences getInstance() {
        AppPreferences current = instance;
        if (current == null) {
            synchronized (AppPreferences.class) {
                current = instance;
                if (current == null) {
                    SharedPreferences opened =
                            SmsApp.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                    prefs = opened;
                    current = new AppPreferences(opened);
                    instance = current;
                }
            }
        }
        return current;
    }

    /** Same as put; the login screens call it save. */
    public static void save(Object value, String key) {
        put(value, key);
    }

    /**
     * Stores the value by its runtime type. A null removes the key, so a cleared value reads as
     * its default again.
     */
    @SuppressWarnings("unchecked")
    public static void put(Object value, String key) {
        SharedPreferences.Editor editor = getInstance().preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putInt(int value, String key) {
        put(value, key);
    }

    public static void remove(String key) {
        getInstance().preferences.edit().remove(key).apply();
    }

    public static void clear() {
        getInstance().preferences.edit().clear().apply();
    }

    public final int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public final void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
