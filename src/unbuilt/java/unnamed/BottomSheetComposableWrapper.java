/*
 * Holds every argument of either BottomSheetLayout or SheetPanel and, when invoked with a Composer
 * and an Integer, calls that composable again with the same arguments. The constructor used sets
 * variant, and invoke switches on it to cast the shared Object-typed fields back to the right
 * types. Both paths set bit 0 on the first changed-flags word, pass both words through
 * updateChangedFlags before the call, and return the Unit value.
 */
package unnamed;

import androidx.compose.material.BottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class BottomSheetComposableWrapper implements BinaryFunction {

    /**
     * 0 from the BottomSheetLayout constructor, 1 from the SheetPanel one; invoke handles 1 in its
     * default branch.
     */
    public final int variant;
    /**
     * receiver, state, slot and modifier hold different types per variant, which is why they are
     * typed Object or BaseFunction; invoke casts them back.
     */
    public final Object receiver;
    public final Object state;
    public final boolean isVisible;
    public final Callback1 header;
    public final ActionFunction onExpand;
    public final Callback1 content;
    public final Callback1 footer;
    public final ActionFunction onCollapse;
    public final ActionFunction onDrag;
    public final ActionFunction onSettle;
    public final BaseFunction slot;
    public final Object modifier;
    /**
     * changed and changed1 are the two changed-flags words given at construction, reused each time
     * invoke runs.
     */
    public final int changed;
    public final int changed1;

    public BottomSheetComposableWrapper(
                            BottomSheetModel receiver, BottomSheetState state, boolean isVisible, Callback1 header, ActionFunction onExpand, Callback1 content, Callback1 footer,
                            ActionFunction onCollapse, ActionFunction onDrag, ActionFunction onSettle, ActionFunction slot, ActionFunction modifier, int changed, int changed1) {
        this.variant = 0;
        this.receiver = receiver;
        this.state = state;
        this.isVisible = isVisible;
        this.header = header;
        this.onExpand = onExpand;
        this.content = content;
        this.footer = footer;
        this.onCollapse = onCollapse;
        this.onDrag = onDrag;
        this.onSettle = onSettle;
        this.slot = slot;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composable, Object composable2) {
        int variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        int changed1 = this.changed1;
        int changed = this.changed;
        Object modifier = this.modifier;
        BaseFunction slot = this.slot;
        Object state = this.state;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                {
                    BottomSheetModel model = (BottomSheetModel) receiver;
                    BottomSheetState sheetState = (BottomSheetState) state;
                    ActionFunction slotAction = (ActionFunction) slot;
                    ActionFunction extraAction = (ActionFunction) modifier;
                    Composer composer = (Composer) composable;
                    ((Integer) composable2).getClass();
                    // Bit 0 is forced on in the first word before updateChangedFlags; the second
                    // word goes through it without that bit added.
                    int c = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
                    int c1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                    BottomSheetLayoutKt.BottomSheetLayout(model, sheetState, isVisible, header, onExpand, content, footer, onCollapse, onDrag, onSettle, slotAction, extraAction, composer, c, c1);
                    return unit;
                }
            default:
                {
                    // In variant 1, state and slot hold the two BinaryFunction arguments and
                    // modifier holds a Modifier, matching the second constructor.
                    SheetPanelModel panel = (SheetPanelModel) receiver;
                    BinaryFunction first = (BinaryFunction) state;
                    BinaryFunction second = (BinaryFunction) slot;
                    Modifier panelModifier = (Modifier) modifier;
                    Composer composer = (Composer) composable;
                    ((Integer) composable2).getClass();
                    int c = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
                    int c1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                    // Argument order differs from BottomSheetLayout: the four actions come first,
                    // then the three Callback1 slots, the two functions and the visibility flag.
                    SheetPanelKt.SheetPanel(panel, onExpand, onCollapse, onDrag, onSettle, header, content, footer, first, second, isVisible, panelModifier, composer, c, c1);
                    return unit;
                }
        }
    }

    public BottomSheetComposableWrapper(
                            SheetPanelModel receiver, ActionFunction onExpand, ActionFunction onCollapse, ActionFunction onDrag, ActionFunction onSettle, Callback1 header, Callback1 content,
                            Callback1 footer, BinaryFunction state, BinaryFunction slot, boolean isVisible, Modifier modifier, int changed, int changed1) {
        this.variant = 1;
        this.receiver = receiver;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onDrag = onDrag;
        this.onSettle = onSettle;
        this.header = header;
        this.content = content;
        this.footer = footer;
        this.state = state;
        this.slot = slot;
        this.isVisible = isVisible;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
