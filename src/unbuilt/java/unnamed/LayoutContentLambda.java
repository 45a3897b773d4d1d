/*
 * Stores a scope, a spacing, a packed long and changed flags so a Compose content call can be made
 * later. invoke treats its first argument as the Composer and ignores the second. It calls
 * ColumnContent when kind is 0 and RowContent for any other kind, then returns
 * UnitResult.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LayoutContentLambda implements BinaryFunction {
    public final int changedFlags;
    public final int kind;
    public final long packedArg;
    public final Object scope;
    public final float spacing;

    public LayoutContentLambda(Object scope, float spacing, long packedArg, int changedFlags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.spacing = spacing;
        this.packedArg = packedArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ColumnScope columnScope = (ColumnScope) this.scope;
                float f = this.spacing;
                long j = this.packedArg;
                // The stored flags get their lowest bit set and pass through updateChangedFlags
                // before the call. For example, stored flags 0 become updateChangedFlags(1).
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LayoutComposables.ColumnContent(columnScope, f, j, (Composer) obj, iUpdateChangedFlags);
                return UnitResult.INSTANCE;
            default:
                // Any kind other than 0 is treated as a row, and scope must then be a RowScope.
                RowScope rowScope = (RowScope) this.scope;
                float f2 = this.spacing;
                long j2 = this.packedArg;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LayoutComposables.RowContent(rowScope, f2, j2, (Composer) obj, iUpdateChangedFlags2);
                return UnitResult.INSTANCE;
        }
    }
}
