package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

/**
 * Lambda adapter: delegates to static Saver helper methods.
 *
 * <p>Two variants based on $switch value:</p>
 * <ul>
 *   <li>case 0: delegates to RememberSaveableKt.c()</li>
 *   <li>default: delegates to SavedStateHandleSaverKt.b()</li>
 * </ul>
 */
public final class SaverAdapter implements BinaryFunction {

    /**
     * 0 uses RememberSaveableKt.c and any other value uses SavedStateHandleSaverKt.b. Both receive
     * the same saver, scope and state.
     */
    public final int $switch;
    public final Saver saver;

    public SaverAdapter(Saver saver, int switchIndex) {
        this.$switch = switchIndex;
        this.saver = saver;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // In both cases param1 must be a SaverScope and param2 a MutableState, or the casts throw.
        final int caseIndex = this.$switch;
        final Saver localSaver = this.saver;

        switch (caseIndex) {
            case 0: {
                // Delegate to RememberSaveableKt.c()
                SaverScope scope = (SaverScope) param1;
                Saver s = localSaver;
                MutableState state = (MutableState) param2;
                return RememberSaveableKt.c(s, scope, state);
            }
            default: {
                // Delegate to SavedStateHandleSaverKt.b()
                SaverScope scope = (SaverScope) param1;
                Saver s = localSaver;
                MutableState state = (MutableState) param2;
                return SavedStateHandleSaverKt.b(s, scope, state);
            }
        }
    }
}
