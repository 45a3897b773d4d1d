/*
 * Stores the full argument list of ListItemComposables.DetailedListItem and replays it when
 * invoked with a Composer and a boxed changed value. Only the Composer comes from the caller;
 * every other argument is the one captured at construction. The fields, the constructor and the
 * call all keep the same parameter order. Adding or reordering a DetailedListItem parameter
 * therefore needs matching changes in all three places.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposableInvoker implements BinaryFunction {
    public final String title;
    public final boolean enabled;
    public final boolean checked;
    public final String subtitle;
    public final String placeholder;
    public final MessageMediaCache shape;
    public final boolean visible;
    public final ItemPalette colors;
    public final boolean first;
    public final boolean second;
    public final Callback1 leadingIcon;
    public final ActionFunction trailingContent;
    public final ActionFunction supportingContent;
    public final ActionFunction overlineContent;
    public final ActionFunction headlineContent;
    public final Callback1 startIcon;
    public final Callback1 endIcon;
    public final Modifier modifier;
    /**
     * First changed-flags word for DetailedListItem; bit 0 is forced on before it is passed.
     */
    public final int changedBits;
    /**
     * Second changed-flags word, needed because Compose packs a fixed number of parameters into
     * each changed int and DetailedListItem has more than one int can describe. It goes through
     * updateChangedFlags without the forced bit.
     */
    public final int changedBitsNext;

    public ComposableInvoker(String title, boolean enabled, boolean checked, String subtitle, String placeholder, MessageMediaCache shape, boolean visible, ItemPalette colors, boolean first, boolean second, Callback1 leadingIcon, ActionFunction trailingContent, ActionFunction supportingContent, ActionFunction overlineContent, ActionFunction headlineContent, Callback1 startIcon, Callback1 endIcon, Modifier modifier, int changedBits, int changedBitsNext) {
        this.title = title;
        this.enabled = enabled;
        this.checked = checked;
        this.subtitle = subtitle;
        this.placeholder = placeholder;
        this.shape = shape;
        this.visible = visible;
        this.colors = colors;
        this.first = first;
        this.second = second;
        this.leadingIcon = leadingIcon;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.overlineContent = overlineContent;
        this.headlineContent = headlineContent;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBitsNext = changedBitsNext;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        String title = this.title;
        boolean enabled = this.enabled;
        boolean checked = this.checked;
        String subtitle = this.subtitle;
        String placeholder = this.placeholder;
        MessageMediaCache shape = this.shape;
        boolean visible = this.visible;
        ItemPalette colors = this.colors;
        boolean first = this.first;
        boolean second = this.second;
        Callback1 leadingIcon = this.leadingIcon;
        ActionFunction trailingContent = this.trailingContent;
        ActionFunction supportingContent = this.supportingContent;
        ActionFunction overlineContent = this.overlineContent;
        ActionFunction headlineContent = this.headlineContent;
        Callback1 startIcon = this.startIcon;
        Callback1 endIcon = this.endIcon;
        Modifier modifier = this.modifier;
        int changedBits = this.changedBits;
        int changedBitsNext = this.changedBitsNext;
        // Only the first word gets the force bit, since bit 0 belongs to the first changed int.
        // Both words go through updateChangedFlags so that their per-parameter state bits are
        // adjusted for the re-run.
        ListItemComposables.DetailedListItem(title, enabled, checked, subtitle, placeholder, shape, visible, colors, first, second, leadingIcon, trailingContent, supportingContent, overlineContent, headlineContent, startIcon, endIcon, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(changedBitsNext));
        return UnitValue.INSTANCE;
    }
}
