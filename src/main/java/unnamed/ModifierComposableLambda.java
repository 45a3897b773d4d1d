/*
 * Keeps the arguments of one ProfileLoadingScreen call so the Compose runtime can repeat that call
 * with the same modifier and flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Runs ProfileLoadingScreen (kind 6) again with its modifier when its scope recomposes. */
public final class ModifierComposableLambda implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final int changed;
    public final int kind;

    public ModifierComposableLambda(Modifier modifier, int changed, int kind) {
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // ORing in 1 marks the rerun as forced, so the screen does not skip itself on unchanged
        // arguments; the runtime's Integer argument is not read.
        ProfileLoadingScreen.ProfileLoadingScreen(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
