/*
 * Restart callback for two composables: it reruns FullContent for variant 0, or CompactContent for
 * any other variant, with the saved state. It sets bit 0 of the saved change flags before passing
 * them through updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecomposeUpdater implements TwoArgFunction {
    public final int variant;
    public final int changedFlags;
    public final ComposableState state;

    /**
     * Arguments are state, saved flags, then variant.
     */
    public RecomposeUpdater(ComposableState state, int i, int i2) {
        this.variant = i2;
        this.state = state;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                StateComposables.FullContent(this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                StateComposables.CompactContent(this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return UnitResult.INSTANCE;
    }
}
