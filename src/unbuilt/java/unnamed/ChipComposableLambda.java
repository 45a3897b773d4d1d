/*
 * Function object that takes a Composer and a boxed changed-flags Integer and calls one of four
 * composable functions with arguments captured at construction. Kinds 0 to 2 call chip functions
 * with the same nine values, while any other kind reuses the same fields for a tab call. Because
 * the constructor decides what each field holds, kind and constructor must agree or the casts in
 * invoke fail.
 */
package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.ChipKt;
import androidx.compose.material.SelectableChipColors;
import androidx.compose.material.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

public final class ChipComposableLambda implements BinaryFunction {
    /**
     * 0, 1 and 2 select a chip function; every other value, including the 3 set by the modifier
     * constructor, selects the tab function.
     */
    public final int kind;

    public final boolean selected;
    public final boolean enabled;
    /**
     * These four Object fields mean different things by kind: for chips they hold the State,
     * colors, arrangement and content function; for the tab they hold the modifier, click action,
     * indication and interaction source.
     */
    public final Object state;
    public final Object colors;
    public final Object interaction;
    public final Object content;
    public final BinaryFunction onChange;
    public final BinaryFunction onSelect;

    /**
     * Always builds kind 0; its parameter order differs from the next constructor's, but each
     * value ends up in the same field.
     */
    public ChipComposableLambda(State state, BinaryFunction onChange, boolean selected, BinaryFunction onSelect,
            BinaryFunction content, ArrangementSpec interaction, SelectableChipColors colors, boolean enabled) {
        this.kind = 0;
        this.state = state;
        this.onChange = onChange;
        this.selected = selected;
        this.onSelect = onSelect;
        this.content = content;
        this.interaction = interaction;
        this.colors = colors;
        this.enabled = enabled;
    }

    /**
     * Callers pass kind 0, 1 or 2 here; any other value would send these chip arguments to the tab
     * call, whose casts expect a Modifier and other tab types.
     */
    public ChipComposableLambda(BinaryFunction onChange, boolean selected, BinaryFunction onSelect,
            BinaryFunction content, ArrangementSpec interaction, SelectableChipColors colors, boolean enabled,
            State state, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.selected = selected;
        this.onSelect = onSelect;
        this.content = content;
        this.interaction = interaction;
        this.colors = colors;
        this.enabled = enabled;
        this.state = state;
    }

    /**
     * Stores the tab arguments in fields named for chip use: the modifier goes in state, the
     * interaction source in content, the indication in interaction and the click action in colors.
     */
    public ChipComposableLambda(Modifier modifier, boolean selected, MutableInteractionSource interactionSource,
            IndicationNodeFactory indication, boolean enabled, ActionFunction onClick, BinaryFunction onChange,
            BinaryFunction onSelect) {
        this.kind = 3;
        this.state = modifier;
        this.selected = selected;
        this.content = interactionSource;
        this.interaction = indication;
        this.enabled = enabled;
        this.colors = onClick;
        this.onChange = onChange;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.kind) {
            case 0:
                return ChipKt.i(this.onChange, this.selected, this.onSelect, (BinaryFunction) this.content,
                        (ArrangementSpec) this.interaction, (SelectableChipColors) this.colors, this.enabled,
                        (State) this.state, (Composer) obj, ((Integer) changed).intValue());
            case 1:
                return ChipKt.e(this.onChange, this.selected, this.onSelect, (BinaryFunction) this.content,
                        (ArrangementSpec) this.interaction, (SelectableChipColors) this.colors, this.enabled,
                        (State) this.state, (Composer) obj, ((Integer) changed).intValue());
            case 2:
                return ChipKt.a(this.onChange, this.selected, this.onSelect, (BinaryFunction) this.content,
                        (ArrangementSpec) this.interaction, (SelectableChipColors) this.colors, this.enabled,
                        (State) this.state, (Composer) obj, ((Integer) changed).intValue());
            default:
                return TabKt.d((Modifier) this.state, this.selected,
                        (MutableInteractionSource) this.content, (IndicationNodeFactory) this.interaction, this.enabled,
                        (ActionFunction) this.colors, this.onChange, this.onSelect, (Composer) obj,
                        ((Integer) changed).intValue());
        }
    }
}
