/*
 * Selection adjustment that passes the layout to one of five companion adjustment functions,
 * chosen by kind, and returns that function's selection.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;

public final class SelectionAdjustmentWrapper implements SelectionAdjustment {
    public final int kind;

    public SelectionAdjustmentWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Selection adjust(SelectionLayout selectionLayout) {
        int kind = this.kind;
        if (kind == 0) {
            return SelectionAdjustment.Companion.d(selectionLayout);
        }
        if (kind == 1) {
            return SelectionAdjustment.Companion.a(selectionLayout);
        }
        if (kind == 2) {
            return SelectionAdjustment.Companion.e(selectionLayout);
        }
        if (kind == 3) {
            return SelectionAdjustment.Companion.b(selectionLayout);
        }
        // Kinds 0 to 3 each have their own branch; any other value, such as 4 or -1, uses this
        // last function.
        return SelectionAdjustment.Companion.c(selectionLayout);
    }
}
