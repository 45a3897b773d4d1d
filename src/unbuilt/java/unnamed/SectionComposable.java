/*
 * Captures every argument of one sheet call, including three separate flag words, so that a
 * recomposition can replay the call unchanged.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

// Recomposition lambda that calls SheetComposables.sheet again with the captured arguments
public final class SectionComposable implements BinaryFunction {
    /**
     * Fields are passed to sheet in declaration order, so their order must match sheet's parameter
     * list.
     */
    public final Modifier modifier;
    public final ArrangementSpec verticalArrangement;
    public final ComposeNodeCallback topBarsShown;
    public final HandleState handleShown;
    public final SheetShapeSpec sheetShape;
    public final SheetContent content;
    public final ComposeNodeCallback width;
    public final PaddingValues height;
    public final BinaryFunction x;
    public final BinaryFunction y;
    public final int changedFlags;
    public final int changedFlags2;
    public final int extraFlags;

    public SectionComposable(Modifier modifier, ArrangementSpec verticalArrangement,
            ComposeNodeCallback topBarsShown,
            HandleState handleShown, SheetShapeSpec sheetShape, SheetContent content, ComposeNodeCallback width,
            PaddingValues height, BinaryFunction x, BinaryFunction y, int changedFlags,
            int changedFlags2, int extraFlags) {
        this.modifier = modifier;
        this.verticalArrangement = verticalArrangement;
        this.topBarsShown = topBarsShown;
        this.handleShown = handleShown;
        this.sheetShape = sheetShape;
        this.content = content;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Only the first flag word gets bit 0 set before updateChangedFlags, so changedFlags of 4
        // goes in as 5. changedFlags2 goes through updateChangedFlags as stored, and extraFlags is
        // passed on with neither step.
        int cf = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int cf2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        SheetComposables.sheet(modifier, verticalArrangement, topBarsShown, handleShown, sheetShape, content, width, height, x, y, composer, cf, cf2,
                extraFlags);
        return VoidValue.INSTANCE;
    }
}
