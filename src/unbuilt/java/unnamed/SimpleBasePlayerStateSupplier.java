/*
 * Supplier that defers one static helper call of SimpleBasePlayer. It stores a player state, one
 * argument and a tag, and get picks the helper by tag and passes the state together with the
 * argument cast to that helper's type.
 */
package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Size;

public final class SimpleBasePlayerStateSupplier implements ValueSupplier {
    public final Object argument;
    public final SimpleBasePlayer.State state;
    /**
     * 0 to 4 and 6 pick a helper that takes the state first; 5 is set by the second constructor;
     * any other value uses the default branch.
     */
    public final int tag;

    public SimpleBasePlayerStateSupplier(SimpleBasePlayer.State state, Object obj, int i) {
        this.tag = i;
        this.state = state;
        this.argument = obj;
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        int i = this.tag;
        Object obj = this.argument;
        SimpleBasePlayer.State state = this.state;
        switch (i) {
            case 0:
                return SimpleBasePlayer.i(state, (Size) obj);
            case 1:
                return SimpleBasePlayer.q(state, (MediaMetadata) obj);
            case 2:
                return SimpleBasePlayer.D(state, (SurfaceHolder) obj);
            case 3:
                return SimpleBasePlayer.b(state, (SurfaceView) obj);
            case 4:
                return SimpleBasePlayer.w(state, (AudioAttributes) obj);
            case 5:
                // The only case where the argument, here a player, goes before the state.
                return SimpleBasePlayer.S((SimpleBasePlayer) obj, state);
            case 6:
                return SimpleBasePlayer.y(state, (PlaybackParameters) obj);
            default:
                return SimpleBasePlayer.M(state, (TrackSelectionParameters) obj);
        }
    }

    /**
     * Shortcut that fixes the tag at 5, so get passes the player and the state in that order.
     */
    public SimpleBasePlayerStateSupplier(SimpleBasePlayer simpleBasePlayer, SimpleBasePlayer.State state) {
        this.tag = 5;
        this.argument = simpleBasePlayer;
        this.state = state;
    }
}
