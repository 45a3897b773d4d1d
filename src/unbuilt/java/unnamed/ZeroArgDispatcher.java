/*
 * Runs one of eleven zero-argument actions on a single stored target, picked by a selector fixed
 * at construction. Selectors 0 to 8 cast the target and pass it to a library method, returning
 * whatever that method returns. Selector 9 restarts a countdown on a CountdownHolder and returns
 * UnitValue. Any other value casts the target to WorkManagerImpl. A target of the wrong type for
 * the selector fails with ClassCastException when invoke runs.
 */
package unnamed;

import android.os.CountDownTimer;

import androidx.compose.foundation.text.TextDelegate;
import androidx.compose.foundation.text.TextFieldDelegate;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.WorkManagerImpl;

/**
 * Dispatcher implementing ActionFunction via a switch over eleven operations.
 * Each case delegates to a corresponding static or instance method.
 */
public final class ZeroArgDispatcher implements ActionFunction {
    public final int $switch;
    public final Object target;

    public ZeroArgDispatcher(Object target, int switchIndex) {
        this.$switch = switchIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result = switch (this.$switch) {
            case 0 -> SharedSQLiteStatement.a((SharedSQLiteStatement) this.target);
            case 1 -> SnapshotStateObserver.a((SnapshotStateObserver) this.target);
            case 2 -> SubcomposeLayoutKt.a((SubcomposeLayoutState) this.target);
            case 3 -> TextAnnotatedStringNode.c((TextAnnotatedStringNode) this.target);
            case 4 -> TextContextMenuToolbarHandlerNode.a((TextContextMenuToolbarHandlerNode) this.target);
            case 5 -> {
                TextFieldDelegate.Companion companion = null;
                TextDelegate delegate = (TextDelegate) this.target;
                yield companion.b(delegate);
            }
            case 6 -> TextInputServiceAndroid.d((TextInputServiceAndroid) this.target);
            case 7 -> TextStringSimpleNode.b((TextStringSimpleNode) this.target);
            case 8 -> VectorPainter.a((VectorPainter) this.target);
            case 9 -> {
                CountdownHolder holder = (CountdownHolder) this.target;
                // The cancel is skipped when the holder has no timer yet.
                CountDownTimer timer = holder.timer;
                if (timer != null) {
                    timer.cancel();
                }
                // Reset countdown state
                MutableValueFlow valueFlow = holder.finishedState;
                Boolean boxedFalse = Boolean.FALSE;
                // finishedState is set to false before the replacement timer starts, so the reset
                // comes before anything the new timer does.
                valueFlow.updateState(null, boxedFalse);
                // Create new countdown
                holder.timer = new CountDownTimerImpl(holder).start();
                yield UnitValue.INSTANCE;
            }
            default -> WorkManagerImpl.a((WorkManagerImpl) this.target);
        };
        return result;
    }
}
