/*
 * A two-argument Compose content lambda with two variants chosen by constructor: kind 0 renders
 * ComposeContent with a nested content function, and kind 1 renders ComposeLabel with a label
 * string. Each variant stores enabled, a modifier and the caller's changed flags, and invoke
 * replays them into the composable with the composer it receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeContentLambda implements BinaryFunction {
    public final Modifier modifier;
    public final int kind;
    /**
     * Holds a BinaryFunction for kind 0 and a String for kind 1; invoke casts by kind, so the
     * constructor used decides which cast is valid.
     */
    public final Object content;
    public final boolean enabled;
    public final int changedFlags;

    public ComposeContentLambda(boolean enabled, Modifier modifierParam, BinaryFunction contentLambdaParam, int changedFlagsParam) {
        this.kind = 0;
        this.enabled = enabled;
        this.modifier = modifierParam;
        this.content = contentLambdaParam;
        this.changedFlags = changedFlagsParam;
        return;
    }

    public ComposeContentLambda(boolean enabled, String labelStringParam, Modifier modifierParam, int changedFlagsParam) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = labelStringParam;
        this.modifier = modifierParam;
        this.changedFlags = changedFlagsParam;
        return;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            default: {
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                final String str = (String) content;
                // The Integer argument is only null-checked above; the stored changedFlags with
                // bit 0 set are passed instead, so 4 becomes 5 before updateChangedFlags.
                ComposeLabelKt.ComposeLabel(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, modifier, str, enabled);
                return Unit.INSTANCE;
            }
            case 0: {
                final Composer composer2 = (Composer) o;
                ((Integer) o2).getClass();
                final BinaryFunction binaryFunction = (BinaryFunction) content;
                ComposeContentKt.ComposeContent(enabled, modifier, binaryFunction, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

}
