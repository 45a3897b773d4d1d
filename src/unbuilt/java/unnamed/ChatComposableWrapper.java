/*
 * Captures every argument of a chat label composable so it can be called again later through the
 * two-argument (composer, changed) function shape. The kind value picks which of two label
 * composables receives the stored arguments. Both receive them in the same order, and only the
 * Composer is supplied at call time.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ChatComposableWrapper implements BinaryFunction {
    public final String text;
    public final long startValue;
    public final long endValue;
    public final int style;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final ActionFunction content;
    public final int changedBits;
    /**
     * 0 selects ChatComposables.ChatLabel, and any other value, negatives included, selects
     * CompactChatComposables.CompactChatLabel.
     */
    public final int kind;

    public ChatComposableWrapper(String text, long startValue, long endValue, int style, Modifier modifier, boolean enabled, boolean selected, ActionFunction content, int changedBits, int kind) {
        this.kind = kind;
        this.text = text;
        this.startValue = startValue;
        this.endValue = endValue;
        this.style = style;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String text = this.text;
                long startValue = this.startValue;
                long endValue = this.endValue;
                int style = this.style;
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                boolean selected = this.selected;
                ActionFunction content = this.content;
                int changedBits = this.changedBits;
                // Setting bit 0 of the stored changed flags marks the call as forced.
                // updateChangedFlags then adjusts the per-parameter bits, as the Compose runtime
                // expects when a composable is run again with arguments it has already seen.
                ChatComposables.ChatLabel(text, startValue, endValue, style, modifier, enabled, selected, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String text = this.text;
                long startValue = this.startValue;
                long endValue = this.endValue;
                int style = this.style;
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                boolean selected = this.selected;
                ActionFunction content = this.content;
                int changedBits = this.changedBits;
                // This branch uses the same argument mapping as the ChatLabel branch, so the two
                // label composables must keep matching parameter lists.
                CompactChatComposables.CompactChatLabel(text, startValue, endValue, style, modifier, enabled, selected, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return UnitValue.INSTANCE;
            }
        }
    }
}
