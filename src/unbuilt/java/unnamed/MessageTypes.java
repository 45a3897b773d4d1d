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

    private MessageTypes() {
    }

    private static Set<String> setOf(String... types) {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(types)));
    }
}
