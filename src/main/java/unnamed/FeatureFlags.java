package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;

/**
 * The media options the settings screen edits for one account, stored by save(): which media kinds
 * download without a tap on mobile data and on Wi-Fi (the account's "auto_download" file,
 * "data_<kind>" and "wifi_<kind>", which AutoDownloadPreferences reads), GIF auto-play (app
 * preference GIF_AUTO_PLAY, which FontHolder reads), and the app-wide saving to the gallery.
 */
public final class FeatureFlags {
    private static final FeatureFlags[] instances = new FeatureFlags[AccountManager2.MAX_ACCOUNTS];
    private static final String SAVE_TO_GALLERY = "SAVE_TO_GALLERY";
    /** The screen asks getInstance(account) before each current(), so current() is that account's. */
    private static volatile FeatureFlags current;

    /** One network's choices, one flag per kind of media the settings list. */
    public static final class MediaKinds {
        public boolean image;
        public boolean video;
        public boolean audio;
        public boolean music;
        public boolean file;
        public boolean gif;

        private void load(SharedPreferences prefs, String prefix, boolean wifi) {
            // Until the user chooses, Wi-Fi fetches every kind, mobile data only pictures and
            // voice messages, which are small.
            image = prefs.getBoolean(prefix + "image", true);
            video = prefs.getBoolean(prefix + "video", wifi);
            audio = prefs.getBoolean(prefix + "audio", true);
            music = prefs.getBoolean(prefix + "music", wifi);
            file = prefs.getBoolean(prefix + "file", wifi);
            gif = prefs.getBoolean(prefix + "gif", wifi);
        }

        private void save(SharedPreferences.Editor editor, String prefix) {
            editor.putBoolean(prefix + "image", image)
                    .putBoolean(prefix + "video", video)
                    .putBoolean(prefix + "audio", audio)
                    .putBoolean(prefix + "music", music)
                    .putBoolean(prefix + "file", file)
                    .putBoolean(prefix + "gif", gif);
        }
    }

    public final MediaKinds mobile = new MediaKinds();
    public final MediaKinds wifi = new MediaKinds();
    private final SharedPreferences prefs;
    private boolean autoPlayGif;
    private boolean autoPlayGifChanged;

    private FeatureFlags(int account) {
        prefs = SmsApp.applicationContext.getSharedPreferences("auto_download" + account, Context.MODE_PRIVATE);
        mobile.load(prefs, "data_", false);
        wifi.load(prefs, "wifi_", true);
        autoPlayGif = FontHolder.isGifAutoPlayEnabled();
    }

    public static FeatureFlags getInstance(int account) {
        synchronized (instances) {
            FeatureFlags flags = instances[account];
            if (flags == null) {
                flags = new FeatureFlags(account);
                instances[account] = flags;
            }
            current = flags;
            return flags;
        }
    }

    /** The account last asked for with getInstance. */
    public static FeatureFlags current() {
        return current;
    }

    public final void setAutoPlayGif(boolean autoPlayGif) {
        this.autoPlayGif = autoPlayGif;
        this.autoPlayGifChanged = true;
    }

    /** Stores the auto-download choices and GIF auto-play, if it was set since the last save. */
    public final void save() {
        SharedPreferences.Editor editor = prefs.edit();
        mobile.save(editor, "data_");
        wifi.save(editor, "wifi_");
        editor.apply();
        if (autoPlayGifChanged) {
            AppPreferences.put(autoPlayGif, "GIF_AUTO_PLAY");
            autoPlayGifChanged = false;
        }
    }

    public static boolean isSaveToGalleryEnabled() {
        return AppPreferences.getInstance().getBoolean(SAVE_TO_GALLERY, false);
    }

    public static void setSaveToGallery(boolean enabled) {
        AppPreferences.put(enabled, SAVE_TO_GALLERY);
    }
}
