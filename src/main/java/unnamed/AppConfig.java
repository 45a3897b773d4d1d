package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelbenix.messenger.app.SmsApp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * What the device offers beyond Android, read once: Google Play services, which the SMS Retriever
 * and Google Maps need. The static side holds the chat screen's fixed settings (result keys, which
 * message types get which actions, the chats whose content may leave them). The remote switches
 * are the app preferences' values, or their defaults, as the code names no endpoint for them.
 */
public final class AppConfig {
    /** Result keys of the screens the chat screen opens: the forward picker, the attach panel, and a child going back. */
    public static final String forwardResultKey = "forward_result";
    public static final String attachResultKey = "attach_result";
    public static final String backResultKey = "back_result";

    /** The sticker packs are refreshed once a day at most. */
    public static final long stickerUpdateInterval = 24L * 60L * 60L * 1000L;

    /** A chat's public link: the server's address, then the chat's link name. */
    public static final String shareUrlFormat = ApiHosts.baseUrl + "/%s";

    /** Message types that can be selected (calls are records, not content). */
    public static final Set<String> supportedTypes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "msgText", "msgImage", "msgVideo", "msgVoice", "msgAudio", "msgFile", "msgGif", "msgSticker",
            "msgLocation", "msgContact", "msgPoll", "msgLive")));

    /** Message types whose file can be saved to the gallery or the downloads. */
    public static final Set<String> downloadableTypes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "msgImage", "msgVideo", "msgVoice", "msgAudio", "msgFile", "msgGif")));

    /** Message types that get no comment, cloud, link or member actions: calls and live streams. */
    public static final Set<String> hiddenTypes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "msgCall", "msgGroupCall", "msgLive")));

    /**
     * Protection ids whose chats still allow forwarding and copying; a chat with a protection id
     * missing here keeps its messages in.
     */
    public static final SparseBooleanArray protectionAllowed = new SparseBooleanArray();

    /** Cache ids whose chats' messages may be copied and linked. */
    public static final SparseBooleanArray cached = new SparseBooleanArray();

    /** The part of a message-link menu label ("chat/sender") that marks it as the link item. */
    public final String linkPrefix = "/";

    private static volatile AppConfig instance;

    private final boolean playServices;

    private AppConfig(Context context) {
        playServices = isPlayServicesAvailable(context);
    }

    /** The config; refresh reads the device again, e.g. after Play services were installed. */
    public static AppConfig getInstance(boolean refresh) {
        AppConfig local = instance;
        if (local == null || refresh) {
            synchronized (AppConfig.class) {
                local = instance;
                if (local == null || refresh) {
                    local = new AppConfig(SmsApp.applicationContext);
                    instance = local;
                }
            }
        }
        return local;
    }

    /** Opens the app's settings file ("cfg"), which holds the remote switches, if nothing has yet. */
    public void refresh() {
        AppSettings.getInstance();
    }

    /** Whether the login code can be read from its text message (Play services' SMS Retriever). */
    public boolean checkSmsReceiver() {
        return playServices;
    }

    /** Whether a message can be saved to the account's cloud (its chat with itself). */
    public boolean isCloudEnabled() {
        return AppPreferences.getInstance().getBoolean("CLOUD_ENABLED", true);
    }

    /** Whether Google Maps can show a map here (it runs in Play services). */
    public boolean checkGoogleMaps() {
        return playServices;
    }

    private static boolean isPlayServicesAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            // Play services' library refuses to answer when the app's manifest lacks its version
            // entry: then it is not usable either.
            return false;
        }
    }
}
