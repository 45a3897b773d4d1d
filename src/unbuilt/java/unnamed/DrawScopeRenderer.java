/*
 * Draw callback that paints with a fixed color and a State value. It picks one of four library
 * drawing helpers by variant: 0 backdrop scaffold, 1 drawer, 2 modal bottom sheet, any other value
 * the wide navigation rail.
 */
package unnamed;

import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.DrawerKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class DrawScopeRenderer implements OneArgFunction {
    public final int variant;
    public final long color;
    public final State state;

    /**
     * Arguments arrive as color, state, variant, with the variant last.
     */
    public DrawScopeRenderer(long j, State state, int i) {
        this.variant = i;
        this.color = j;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return BackdropScaffoldKt.A(this.color, this.state, (DrawScope) obj);
            case 1:
                return DrawerKt.A(this.color, this.state, (DrawScope) obj);
            case 2:
                return ModalBottomSheetKt.e(this.color, this.state, (DrawScope) obj);
            default:
                return WideNavigationRailKt.k(this.color, this.state, (DrawScope) obj);
        }
    }
}
