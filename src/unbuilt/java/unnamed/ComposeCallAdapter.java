/*
 * Wraps a call to one row composable as a two-argument function taking a Composer and an Integer.
 * variant picks which of eight row functions it calls. Every branch passes the same stored label,
 * style, enabled flag, icon functions, callbacks and change flags in the same order, and every
 * branch returns UnitResult.INSTANCE. The first constructor always builds the SettingRow form; the
 * second takes the variant from its caller.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeCallAdapter implements BinaryFunction {
    public final int variant;
    public final String label;
    public final ItemStyle style;
    public final boolean enabled;
    public final ActionFunction leadingIcon;
    public final ActionFunction trailingIcon;
    public final Callback1 onSelect;
    public final Callback1 onDismiss;
    /**
     * Compose change bits as received by the composable. Each call ORs in bit 1 and passes the
     * result through RecomposeScopeImplKt.updateChangedFlags, the same shape Compose uses when a
     * composable is restarted from its recompose scope.
     */
    public final int changedFlags;

    /**
     * Always variant 8, which no case matches, so invoke takes the default branch and calls
     * SettingRow.
     */
    public ComposeCallAdapter(final String label, final ItemStyle style, final boolean enabled, final ActionFunction leadingIcon, final ActionFunction trailingIcon, final Callback1 onSelect, final Callback1 onDismiss, final int changedFlags) {
        this.variant = 8;
        this.label = label;
        this.style = style;
        this.enabled = enabled;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes enabled before style, the reverse of the other constructor. Any variant outside 0 to 7
     * also falls to the default branch and calls SettingRow.
     */
    public ComposeCallAdapter(final String label, final boolean enabled, final ItemStyle style, final ActionFunction leadingIcon, final ActionFunction trailingIcon, final Callback1 onSelect, final Callback1 onDismiss, final int changedFlags, final int variant) {
        this.variant = variant;
        this.label = label;
        this.enabled = enabled;
        this.style = style;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final UnitResult a = UnitResult.INSTANCE;
        final int changedFlags = this.changedFlags;
        switch (variant) {
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Every row function here takes the flags first and the Composer before the label
                // and enabled flag; a new variant must keep that argument order.
                SettingRowKt.SettingRow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), this.style, this.leadingIcon, this.trailingIcon, this.onSelect, this.onDismiss, composer, this.label, this.enabled);
                return a;
            }
            case 0: {
                final Composer composer2 = (Composer)o;
                ((Integer)o2).intValue();
                OptionRowKt.OptionRow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), this.style, this.leadingIcon, this.trailingIcon, this.onSelect, this.onDismiss, composer2, this.label, this.enabled);
                return a;
            }
            case 1: {
                final Composer composer3 = (Composer)o;
                ((Integer)o2).intValue();
                ToggleRowKt.ToggleRow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), this.style, this.leadingIcon, this.trailingIcon, this.onSelect, this.onDismiss, composer3, this.label, this.enabled);
                return a;
            }
            case 2: {
                final Composer composer4 = (Composer)o;
                ((Integer)o2).intValue();
                CheckRowKt.CheckRow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), this.style, this.leadingIcon, this.trailingIcon, this.onSelect, this.onDismiss, composer4, this.label, this.enabled);
                return a;
            }
            case 3: {
                final Composer composer5 = (Composer)o;
                ((Integer)o2).intValue();
                SelectRowKt.SelectRow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), this.style, this.leadingIcon, this.trailingIcon, this.onSelect, this.onDismiss, composer5, this.label, this.enabled);
                return a;
            }
            case 4: {
                final Composer composer6 = (Composer)o;
                ((Integer)o2).intValue();
                MenuRowKt.MenuRow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), this.style, this.leadingIcon, this.trailingIcon, this.onSelect, this.onDismiss, composer6, this.label, this.enabled);
                return a;
            }
            case 5: {
                final Composer composer7 = (Composer)o;
                ((Integer)o2).intValue();
                InputRowKt.InputRow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), this.style, this.leadingIcon, this.trailingIcon, this.onSelect, this.onDismiss, composer7, this.label, this.enabled);
                return a;
            }
            case 6: {
                final Composer composer8 = (Composer)o;
                ((Integer)o2).intValue();
                ActionRowKt.ActionRow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), this.style, this.leadingIcon, this.trailingIcon, this.onSelect, this.onDismiss, composer8, this.label, this.enabled);
                return a;
            }
            case 7: {
                final Composer composer9 = (Composer)o;
                ((Integer)o2).intValue();
                PickerRowKt.PickerRow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), this.style, this.leadingIcon, this.trailingIcon, this.onSelect, this.onDismiss, composer9, this.label, this.enabled);
                return a;
            }
        }
    }
}
