package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Groups of message types (a message's msgType). The sets accept contains(null), as msgType may
 * be null, so they are HashSets rather than Set.of.
 */
public final class MessageTypes {
    /**
     * The types a cell draws as a bubble (BaseCell's binders). A run of bubbles from one sender
     * shows the avatar only beside its last one, so a following message of another type ends the
     * run.
     */
    public static final Set<String> avatarTypes = setOf("msgText", "msgImage", "msgVideo", "msgGif",
            "msgAudio", "msgVoice", "msgFile", "msgContact", "msgLocation", "msgSticker", "msgPoll",
            "msgLive", "msgCall", "msgGroupCall");

    /**
     * Types whose message is a file on the device once downloaded: their cells look for the file
     * when they are attached.
     */
    public static final Set<String> cacheTypes = setOf("msgImage", "msgVideo", "msgGif", "msgAudio",
            "msgVoice", "msgFile");

    /** Types kept out of the chat: a cell removes a deleted message from its list. */
    public static final Set<String> HIDDEN_TYPES = setOf("deleted");

    /**
     * Types shown as a service line rather than as a message. Every type the app draws is a
     * bubble, so none is known yet.
     */
    public static final Set<String> SERVICE_TYPES = setOf();

    /**
     * The auto-download setting (AutoDownloadPreferences) that decides, on Wi-Fi, whether a
     * message of a type (its msgType) is fetched without a tap.
     */
    public static final class WifiAutoDownload {
        private final String kind;

        private WifiAutoDownload(String kind) {
            this.kind = kind;
        }

        public static WifiAutoDownload valueOf(String msgType) {
            return new WifiAutoDownload(autoDownloadKind(msgType));
        }

        public String getAutoDownloadWifiType() {
            return kind;
        }
    }

    /** Like WifiAutoDownload, for mobile data. */
    public static final class DataAutoDownload {
        private final String kind;

        private DataAutoDownload(String kind) {
            this.kind = kind;
        }

        public static DataAutoDownload valueOf(String msgType) {
            return new DataAutoDownload(autoDownloadKind(msgType));
        }

        public String getAutoDownloadDataType() {
            return kind;
        }
    }

    /**
     * The settings' kind of media for a message type (the settings screen's image, video, audio,
     * music, file, GIF); "" for a type that has no setting and so is never fetched by itself.
     */
    private static String autoDownloadKind(String msgType) {
        if (msgType == null) {
            return "";
        }
        switch (msgType) {
            case "msgImage":
                return "image";
            case "msgVideo":
                return "video";
            case "msgGif":
                return "gif";
            case "msgVoice":
                return "audio";
            case "msgAudio":
                return "music";
            case "msgFile":
                return "file";
            default:
                return "";
        }
    }

    private MessageTypes() {
    }

    private static Set<String> setOf(String... types) {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(types)));
    }
}
