/*
 * Holds the arguments of one UiTextLabel call and, when invoked with a Composer, calls UiTextLabel
 * again with them after setting bit 0 on the stored flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableCallWrapper implements BinaryFunction {

    public final UiText value;
    public final long key;
    public final int index;
    public final int changedFlags;

    public ComposableCallWrapper(UiText uiText, long j, int i, int i2) {
        value = uiText;
        key = j;
        index = i;
        changedFlags = i2;
    }

    @Override
    public final Object invoke(Object composable, Object composable2) {

        Composer composer = (Composer) composable;
        ((Integer) composable2).intValue();

        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);

        UiTextLabelKt.UiTextLabel(value, key, index, composer, c);

        return UnitValue.INSTANCE;
    }
}
