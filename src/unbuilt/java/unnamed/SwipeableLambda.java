/*
 * Function that stores swipe settings (state, anchors, orientation, flags, interaction source,
 * thresholds, resistance and velocity threshold) and passes them, together with the incoming
 * modifier, composer and changed flags, to a single SwipeableKt call. All captured settings are
 * final, so each call uses the same values.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.ResistanceConfig;
import androidx.compose.material.SwipeableKt;
import androidx.compose.material.SwipeableState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

public final class SwipeableLambda implements ArrangementSpec {
    public final SwipeableState swipeableState;
    public final Map anchors;
    public final Orientation orientation;
    public final boolean enabled;
    public final boolean reverse;
    public final MutableInteractionSource interactionSource;
    public final ResistanceConfig resistanceConfig;
    public final float velocityThreshold;
    public final BinaryFunction thresholds;


    /**
     * The single-letter parameters map like this: z to enabled, z2 to reverse, f to
     * velocityThreshold, and binaryFunction to thresholds.
     */
    public SwipeableLambda(SwipeableState swipeableState, Map map, Orientation orientation, boolean z, boolean z2, MutableInteractionSource mutableInteractionSource, BinaryFunction binaryFunction, ResistanceConfig resistanceConfig, float f) {
        this.anchors = map;
        this.swipeableState = swipeableState;
        this.resistanceConfig = resistanceConfig;
        this.thresholds = binaryFunction;
        this.velocityThreshold = f;
        this.orientation = orientation;
        this.enabled = z;
        this.interactionSource = mutableInteractionSource;
        this.reverse = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The call's argument order differs from the constructor's, with anchors before the state
        // and resistance before thresholds. The three incoming arguments must be a Modifier, a
        // Composer and a boxed Integer, in that order.
        return SwipeableKt.e(this.anchors, this.swipeableState, this.resistanceConfig, this.thresholds, this.velocityThreshold, this.orientation, this.enabled, this.interactionSource, this.reverse, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
