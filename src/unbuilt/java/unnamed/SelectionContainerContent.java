/*
 * Wraps a selection manager, a selection registrar and a content function as a two-argument
 * composable function of composer and change flags. Calling it forwards all three fields, plus the
 * composer and the unboxed int, to one of two SelectionContainerKt functions picked by mode, and
 * returns that call's result.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.runtime.Composer;

public final class SelectionContainerContent implements BinaryFunction {
    /**
     * Set only by the constructor used. The (manager, registrar, content) order gives 1 and the
     * (registrar, content, manager) order gives 0. Any value other than 0 takes the default
     * branch.
     */
    public final int mode;
    public final BinaryFunction content;
    public final SelectionRegistrarImpl registrar;
    public final SelectionManager selectionManager;

    /**
     * Parameter order is all that tells the two constructors apart; this order fixes mode at 1.
     */
    public SelectionContainerContent(SelectionManager selectionManager, SelectionRegistrarImpl selectionRegistrarImpl, BinaryFunction binaryFunction) {
        this.mode = 1;
        this.selectionManager = selectionManager;
        this.registrar = selectionRegistrarImpl;
        this.content = binaryFunction;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The cast throws ClassCastException if p1 is not an Integer, and unboxing throws
        // NullPointerException if it is null.
        int iIntValue = ((Integer) p1).intValue();
        switch (this.mode) {
            case 0:
                SelectionManager selectionManager = this.selectionManager;
                SelectionRegistrarImpl selectionRegistrarImpl = this.registrar;
                BinaryFunction binaryFunction = this.content;
                return SelectionContainerKt.n(selectionManager, selectionRegistrarImpl, binaryFunction, composer, iIntValue);
            default:
                SelectionManager selectionManager2 = this.selectionManager;
                SelectionRegistrarImpl selectionRegistrarImpl2 = this.registrar;
                BinaryFunction binaryFunction2 = this.content;
                return SelectionContainerKt.h(selectionManager2, selectionRegistrarImpl2, binaryFunction2, composer, iIntValue);
        }
    }

    /**
     * This parameter order fixes mode at 0, selecting the first branch of invoke.
     */
    public SelectionContainerContent(SelectionRegistrarImpl selectionRegistrarImpl, BinaryFunction binaryFunction, SelectionManager selectionManager) {
        this.mode = 0;
        this.registrar = selectionRegistrarImpl;
        this.content = binaryFunction;
        this.selectionManager = selectionManager;
    }
}
