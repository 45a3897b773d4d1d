/*
 * Stores the row state, the contact status, the callback and the caller's change flags, so that a
 * later recomposition can redraw the same row with the same inputs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Recomposition lambda that calls one of three row composables again with the captured arguments.
public final class RecomposeWrapper implements BinaryFunction {
    public final int kind;
    public final RowState flagA;
    public final ContactStatus flagB;
    public final Callback lambda;
    public final int sourceChangedFlags;

    public RecomposeWrapper(RowState rowState, ContactStatus status, Callback callback, int changedFlags, int kind) {
        this.kind = kind;
        this.flagA = rowState;
        this.flagB = status;
        this.lambda = callback;
        this.sourceChangedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        VoidValue unit = VoidValue.INSTANCE;
        Composer currentComposer = (Composer) composer;
        ((Integer) changed).intValue();
        switch (this.kind) {
            case 0:
                RowComposables.primaryRow(this.flagA, this.flagB, this.lambda, currentComposer,
                        RecomposeScopeImplKt.updateChangedFlags(this.sourceChangedFlags | 1));
                return unit;
            case 1:
                RowComposables.secondaryRow(this.flagA, this.flagB, this.lambda, currentComposer,
                        RecomposeScopeImplKt.updateChangedFlags(this.sourceChangedFlags | 1));
                return unit;
            default:
                RowComposables.tertiaryRow(this.flagA, this.flagB, this.lambda, currentComposer,
                        RecomposeScopeImplKt.updateChangedFlags(this.sourceChangedFlags | 1));
                return unit;
        }
    }
}
