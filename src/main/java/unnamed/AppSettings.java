/*
 * Holds the app's settings store and a few helpers, and also serves as a stateless Glide
 * component. getInstance opens the "cfg" SharedPreferences at most once, stores it in both static
 * fields and reads the two feature flags into the instance it publishes. putPreference and
 * getBaseUrl use prefs without opening it, so getInstance, init or ensureInitialized must run
 * before them. The instance methods below the statics act for Glide as a pass-through transcoder,
 * a ByteBuffer-to-file encoder and a ParcelFileDescriptor opener. decodeDataUrl and the two Path
 * helpers stand apart from the settings state.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Log;

import com.pelbenix.messenger.app.SmsApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Set;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

import kotlin.text.StringsKt;
import okio.Path;

public final class AppSettings implements ResourceTranscoder, FileLoader.FileOpener, Encoder, ValueReader {
    /**
     * Two shared objects for the Glide roles, separate from the settings singleton; getInstance
     * does not fill their flag fields from the file.
     */
    public static final AppSettings defaultInstance = new AppSettings();
    public static final AppSettings fileDescriptorInstance = new AppSettings();
    /**
     * Volatile so that the unlocked first read in getInstance sees a fully built object once
     * another thread has published it.
     */
    public static volatile AppSettings instance;
    /**
     * Stays null until getInstance first runs; putPreference and getBaseUrl dereference it
     * directly.
     */
    public static SharedPreferences prefs;
    /** The same file as prefs, under the name the asset jobs read; set with it. */
    public static SharedPreferences preferences;

    /**
     * Whether the chat screen's menu offers search ("SEARCH_ENABLED" in the file; on unless
     * switched off). Read when getInstance opens the file.
     */
    public volatile boolean searchEnabled = true;
    /**
     * Whether a private chat's toolbar refreshes its action buttons ("CHAT_ACTIONS_ENABLED"; on
     * unless switched off). Read when getInstance opens the file.
     */
    public volatile boolean chatActionsEnabled = true;

    /**
     * Returns true unless the final path segment ends with ".class", compared without regard to
     * case, so "Main.CLASS" gives false and "Main.kt" gives true.
     */
    public static final boolean isNotClassFile(Path path) {
        Path base = Path.Companion.get("/");
        return !StringsKt.endsWith(path.name(), ".class", true);
    }
    
    /**
     * Accepts only a string that starts with "data:image" and has ";base64" just before its first
     * comma. Each failure is reported through ErrorReporter and returns null instead of throwing.
     */
    public static ByteArrayInputStream decodeDataUrl(String str) {
        byte[] bytes;
        if (!str.startsWith("data:image")) {
            ErrorReporter.report("Not a valid image data URL.");
            return null;
        } else {
            // Only the first comma splits the header from the data, so the header itself cannot
            // contain a comma.
            int i = str.indexOf(',');
            if (i != -1) {
                String prefix = str.substring(0, i);
                if (prefix.endsWith(";base64")) {
                    String base64Data = str.substring(i + 1);
                    // Flag 0 is Base64.DEFAULT; malformed base64 makes decode throw
                    // IllegalArgumentException rather than return null.
                    bytes = Base64.decode(base64Data, 0);
                    return new ByteArrayInputStream(bytes);
                } else {
                    ErrorReporter.report("Not a base64 image data URL.");
                    return null;
                }
            } else {
                ErrorReporter.report("Missing comma in data URL.");
                return null;
            }
        }
    }

    /**
     * Uses double-checked locking. The fast path returns the published object without taking the
     * lock, and the second read inside the lock stops two threads from each opening the file and
     * replacing the first instance.
     */
    public static AppSettings getInstance() {
        AppSettings current = instance;
        if (current == null) {
            AppSettings created;
            synchronized (AppSettings.class) {
                created = instance;
                if (created == null) {
                    created = new AppSettings();
                    SmsApp context = SmsApp.instance;
                    // Mode 0 is MODE_PRIVATE. This reads SmsApp.instance, so the application
                    // object must exist before the first call.
                    prefs = context.getSharedPreferences("cfg", 0);
                    preferences = prefs;
                    created.searchEnabled = prefs.getBoolean("SEARCH_ENABLED", true);
                    created.chatActionsEnabled = prefs.getBoolean("CHAT_ACTIONS_ENABLED", true);
                    // The instance is published only after both flags are read, so a thread on the
                    // unlocked path never sees defaults in place of the stored values.
                    instance = created;
                }
            }
            return created;
        }
        return current;
    }

    /** Opens the file if no call has yet; prefs and preferences are set after it. */
    public static void init() {
        getInstance();
    }

    /**
     * Has the same effect as init; later calls only return the existing instance.
     */
    public static void ensureInitialized() {
        getInstance();
    }

    /**
     * Takes the value first and the key second, the same order as putPreference.
     */
    public static void putInt(int value, String key) {
        putPreference(value, key);
    }

    /**
     * Refreshes AppConfig first, then resolves in two steps. The stored address, or
     * ApiHosts.baseUrl when none is stored, becomes the fallback for KEY_MARKET_LINK, so a stored
     * market link wins over both.
     */
    public static String getBaseUrl() {
        AppConfig.getInstance(false).refresh();
        String baseUrl = prefs.getString("KEY_NASIM_REZVAN_URL_ADDRESS", ApiHosts.baseUrl);
        return prefs.getString("KEY_MARKET_LINK", baseUrl);
    }
    
    /**
     * Strips l2's text from the front of l1, turns backslashes into slashes and resolves the rest
     * under root. For l1 "/data/img/a.png" and l2 "/data/", the remainder "img/a.png" becomes
     * "/img/a.png". A null argument throws NullPointerException from getClass.
     */
    public static Path resolveRelative(Path l1, Path l2) {
        l1.getClass();
        l2.getClass();
        String str = l2.toString();
        Path base = Path.Companion.get("/");
        String str2 = StringsKt.removePrefix(l1.toString(), str).replace('\\', '/');
        str2.getClass();
        return base.resolve(str2);
    }
    
    /**
     * Writes asynchronously through apply. Only Integer, String, Boolean, Long and Set values are
     * stored; any other type, including null, still applies an empty edit.
     */
    public static void putPreference(Object obj, String str) {
        SharedPreferences sharedPreferences = prefs;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (obj instanceof Integer) {
            Integer num = (Integer) obj;
            edit.putInt(str, num.intValue());
        } else if (obj instanceof String) {
            String str2 = (String) obj;
            edit.putString(str, str2);
        } else if (obj instanceof Boolean) {
            Boolean bool = (Boolean) obj;
            edit.putBoolean(str, bool.booleanValue());
        } else if (obj instanceof Long) {
            Long l = (Long) obj;
            edit.putLong(str, l.longValue());
        } else if (obj instanceof Set) {
            Set<String> set = (Set<String>) obj;
            edit.putStringSet(str, set);
        }
        edit.apply();
    }

    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public Object extract(PropertySource source) {
        // Returns the wrapped value as it is.
        return source.value;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Identity transcoding: the resource is handed back untouched.
        return resource;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        // The cast expects ByteBuffer data and throws ClassCastException for any other type. An
        // IOException while writing returns false instead of propagating.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            ByteBufferUtil.toFile((ByteBuffer) byteBuffer, file);
            return true;
        } catch (IOException e) {
            Log.isLoggable("ByteBufferEncoder", 3);
            return false;
        }
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY. A missing file surfaces as
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public void close(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }
}
