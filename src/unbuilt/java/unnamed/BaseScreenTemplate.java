/*
 * Composes a screen template inside a Compose composer call. It wraps the stored title,
 * navigation, actions, content, alignment, color and typography into a remembered ScreenContent
 * lambda and puts it in ScreenContainer with the given modifier. It then installs three back
 * handlers, one for each overlay layer of actions, each enabled only while its layer is active.
 * Each handler's BackPressAction is remembered and rebuilt only when actions or backAction change.
 */
package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class BaseScreenTemplate implements BinaryFunction {

    /**
     * Used only for the outer container; the other fields go into ScreenContent, and actions and
     * backAction are also used for back handling.
     */
    public final Modifier modifier;

    public final ScreenOverlays actions;

    public final ActionFunction backAction;

    public final ScreenProvider provider;

    public final BinaryFunction contentLambda;

    public final ArrangementSpec titleContent;

    public final Alignment alignment;

    public final boolean fullScreen;

    public final long backgroundColor;

    public final ArrangementSpec navigationIcon;

    public final ScreenTypography typography;

    public final ArrangementSpec actionsContent;

    public BaseScreenTemplate(Modifier modifier, ScreenOverlays actions, ActionFunction backAction, ScreenProvider provider,
                              BinaryFunction contentLambda, ArrangementSpec titleContent,
                              Alignment alignment, boolean fullScreen, long backgroundColor,
                              ArrangementSpec navigationIcon, ScreenTypography typography,
                              ArrangementSpec actionsContent) {
        this.modifier = modifier;
        this.actions = actions;
        this.backAction = backAction;
        this.provider = provider;
        this.contentLambda = contentLambda;
        this.titleContent = titleContent;
        this.alignment = alignment;
        this.fullScreen = fullScreen;
        this.backgroundColor = backgroundColor;
        this.navigationIcon = navigationIcon;
        this.typography = typography;
        this.actionsContent = actionsContent;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer)p1;
        int $changed = (Integer)p2;
        // ($changed & 3) != 2 is passed as whether inputs changed; when shouldExecute returns
        // false, the previous output is kept by skipping to the group end.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            // Tracing runs only when a trace is in progress, and the end call below is guarded the
            // same way so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1441680736, $changed, -1, "com.pelbenix.messenger.mvvm.core.ui.component.basescreen.Template.<anonymous> (BaseScreen.kt:118)");
            }

            ScreenOverlays actions;
            ActionFunction backAction;
            // The inline assignments fill the locals actions and backAction that the back handlers
            // below use.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-398988948, true,
                    new ScreenContent(provider, contentLambda, titleContent, alignment, fullScreen, backgroundColor,
                            navigationIcon, actions = this.actions, backAction = this.backAction, typography, actionsContent),
                    $composer, 54);
            ScreenContainer.Container(this.modifier, null, content, $composer, 384);

            // One back handler per overlay layer; the later ones take precedence
            boolean enabled = actions.baseLayer.isActive();
            // composer.changed compares each value with the last composition; when neither changed
            // and a value is remembered, the old BackPressAction is reused.
            boolean invalid$iv = $composer.changed((Object)actions) | $composer.changed((Object)backAction);
            Object it$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                // Built with 0 here, then 1 and 2 for the middle and top layers.
                it$iv = new BackPressAction(actions, backAction, 0);
                $composer.updateRememberedValue(it$iv);
            }

            // Enabled only while the base layer is active.
            BackHandlerKt.BackHandler(enabled, ((ActionFunction)it$iv), $composer, 0, 0);
            enabled = actions.middleLayer.isActive();
            invalid$iv = $composer.changed((Object)actions) | $composer.changed((Object)(backAction = this.backAction));
            it$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                it$iv = new BackPressAction(actions, backAction, 1);
                $composer.updateRememberedValue(it$iv);
            }

            BackHandlerKt.BackHandler(enabled, ((ActionFunction)it$iv), $composer, 0, 0);
            enabled = actions.topLayer.isActive();
            invalid$iv = $composer.changed((Object)actions) | $composer.changed((Object)(backAction = this.backAction));
            it$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                it$iv = new BackPressAction(actions, backAction, 2);
                $composer.updateRememberedValue(it$iv);
            }

            BackHandlerKt.BackHandler(enabled, ((ActionFunction)it$iv), $composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // Returned whether the body ran or was skipped.
        return UnitResult.INSTANCE;
    }
}
