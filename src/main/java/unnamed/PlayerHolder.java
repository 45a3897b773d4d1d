package unnamed;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The players of a round video's preview: the recorded clip and the one shown over it while
 * switching. The chat screen releases both when a recording stops.
 */
public final class PlayerHolder {
    public SimpleExoPlayer player;
    public SimpleExoPlayer secondPlayer;
}
