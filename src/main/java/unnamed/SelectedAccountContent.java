/*
 * Composable body that shows the shared lambda1 content, animated on the expanded flag, unless
 * hideAction is set. Compose calls invoke with a Composer and change bits. When the runtime
 * reports nothing changed, the whole body is skipped and the earlier output is kept.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class SelectedAccountContent implements Function2 {
    public final boolean hideAction;
    public final boolean expanded;

    public SelectedAccountContent(boolean hideAction, boolean expanded) {
        this.hideAction = hideAction;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // When bits 0-1 of changed equal 2 (no change reported), the composer may skip to the
        // group end instead of running the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1227384430, changed, -1,
                        "com.pelbenix.messenger.mvvm.screens.chatlist.component.accountDialog.SelectedAccount.<anonymous> (AccountInfoDialog.kt:380)");
            }
            // Each branch opens a replace group with its own key, so flipping hideAction swaps the
            // whole group rather than mixing slots from both branches.
            if (!this.hideAction) {
                composer.startReplaceGroup(1599570857);
                // The boxed expanded value is the target state, so the content animates each time
                // it flips.
                AnimatedContentKt.AnimatedContent(Boolean.valueOf(this.expanded), null, null, null, null, null,
                        (Function4) ComposableSingletons.lambda1, composer, 1572864, 62);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1952735120);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
