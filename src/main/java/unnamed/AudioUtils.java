package unnamed;

import android.media.AudioManager;

/** The player's sound state. */
public final class AudioUtils {

    private AudioUtils() {
    }

    /** Whether media sound is off: muted, or turned all the way down. */
    public static boolean isMuted(AudioManager audioManager) {
        return audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
                || audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }
}
