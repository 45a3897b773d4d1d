/*
 * Composable forward button for a message bubble: it draws the forward icon in a 34 dp bubble
 * button with theme colors that calls onForward. It follows the Compose restart pattern: compute
 * change bits, skip when nothing changed, and register a lambda that reruns it.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

public abstract class ForwardButtonKt {
    public static final void ForwardButton(NoArgFunction onForward, boolean z, Modifier modifier, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(1950224040);
        int i2;
        // If the caller left z's bits (mask 6) empty, they are filled with 4 when z changed, else
        // with 2.
        if ((i & 6) == 0) {
            i2 = i | (startRestartGroup.changed(z) ? 4 : 2);
        } else {
            i2 = i;
        }
        // onForward's bits (mask 48) get 32 or 16 the same way; 384 is set unconditionally, so
        // modifier is never compared.
        int i3 = ((i & 48) == 0 ? i2 | (startRestartGroup.changedInstance(onForward) ? 32 : 16) : i2) | 384;
        Modifier modifier3;
        // Skips only when z's bits read 2 and onForward's read 16, meaning both are unchanged, and
        // bit 0 is clear; bit 7 always comes from 384.
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1950224040, i3, -1, "com.pelbenix.messenger.mvvm.screens.chatroom.components.messagebubble.common.forwardbutton.ForwardButton (ForwardButton.kt:18)");
            }
            Modifier modifier2 = ButtonModifiers.rememberButtonModifier(companion, startRestartGroup, i3 >> 6 & 14);
            Painter painter = PainterResources_androidKt.painterResource(DrawableIds.ic_nd_forward_without_quote, startRestartGroup, 0);
            long iconColor = ThemeColors.current().iconColor;
            long iconColor1 = ThemeColors.current().iconColor;
            PaddingValues padding = PaddingKt.PaddingValues_0680j_4(Dp.constructor_impl(8.0F));
            float size = Dp.constructor_impl(34.0F);
            float elevation = Dp.constructor_impl(4.0F);
            // i3 << 3 & 0x380 moves onForward's bits from 4-6 to 7-9, the callee's third slot, and
            // i3 << 15 & 0x70000 moves z's bits from 1-3 to 16-18, its sixth slot.
            BubbleIconButtonKt.BubbleIconButton(painter, modifier2, onForward,
                    ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(ThemeColors.current().buttonColor, 0L, ThemeColors.current().buttonColor, 0L, startRestartGroup, 24576, 10),
                    size, z, false, elevation, iconColor, iconColor1, padding, startRestartGroup,
                    0xc06000 | Painter.$stable | i3 << 3 & 0x380 | i3 << 15 & 0x70000, 6, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier3 = companion;
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier3 = modifier;
        }
        // The restart lambda reruns this function with the same arguments and flags when the
        // runtime asks.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ForwardButtonLambdas(z, onForward, modifier3, i, 0));
        }
    }
}
