/*
 * Composable function that draws the profile loading screen. Inside a restart group it renders a
 * surface with a solid theme background and a fixed content lambda, then registers a restart
 * lambda so the screen can be drawn again later. Trace start and end calls wrap this work only
 * while a trace is running.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public abstract class ProfileLoadingScreen {

    public static final void ProfileLoadingScreen(Modifier modifier, Composer composer, int i) {
        Composer restartGroup = composer.startRestartGroup(-834601269);
        // Because changed always has bit 1 set, changed & 3 is 2 or 3, so the first argument to
        // shouldExecute is true only when bit 0 of i is set; for example, i = 0 gives changed 6
        // and false, and i = 1 gives 7 and true.
        int changed = i | 6;
        Modifier usedModifier;
        if (restartGroup.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier.Companion companion = Modifier.Companion;

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-834601269, changed, -1,
                        "com.pelbenix.messenger.mvvm.screens.profile.ProfileLoadingScreen (ProfileLoadingScreen.kt:15)");
            }

            SolidBackground background = new SolidBackground(ThemeColors.current().backgroundColor);
            ComposableLambda content = ProfileLoadingLambdas.content;
            // On this path the modifier argument is not used; the plain companion modifier is
            // rendered and later handed to the restart lambda.
            usedModifier = companion;
            SurfaceLayout.render(usedModifier, null, 0L, null, null, null, background, null, null, content,
                    restartGroup, changed & 0xe, 6, 958);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
            // When the body is skipped, the caller's modifier is kept so the restart lambda gets
            // it unchanged.
            usedModifier = modifier;
        }

        // endRestartGroup may return null, and then no restart lambda is registered; otherwise the
        // lambda calls back with the same modifier and i.
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ModifierComposableLambda(usedModifier, i, 6));
        }
    }
}
