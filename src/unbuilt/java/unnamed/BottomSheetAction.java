/*
 * Zero-argument action holding a bottom sheet scaffold state and a coroutine scope holder;
 * invoking it hands both to SuspendUtils.updateSheet and returns the unit value, so it fits a
 * function type returning Unit.
 */
package unnamed;

import androidx.compose.material.BottomSheetScaffoldState;

public final class BottomSheetAction implements ActionFunction {
    public final int variant;
    public final BottomSheetScaffoldState sheetState;
    public final CoroutineScopeHolder2 scope;

    public BottomSheetAction(BottomSheetScaffoldState bottomSheetScaffoldState, CoroutineScopeHolder2 coroutineScopeHolder2, int i) {
        this.variant = i;
        this.sheetState = bottomSheetScaffoldState;
        this.scope = coroutineScopeHolder2;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineScopeHolder2 coroutineScopeHolder2 = this.scope;
        BottomSheetScaffoldState bottomSheetScaffoldState = this.sheetState;
        // Both branches make the same call, so any variant value behaves the same.
        switch (i) {
            case 0:
                SuspendUtils.updateSheet(bottomSheetScaffoldState, coroutineScopeHolder2);
                return unit;
            default:
                SuspendUtils.updateSheet(bottomSheetScaffoldState, coroutineScopeHolder2);
                return unit;
        }
    }
}
