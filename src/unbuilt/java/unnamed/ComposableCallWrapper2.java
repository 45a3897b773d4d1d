/*
 * Captures every argument of a MessageBubble call so the bubble composable can be invoked again
 * later with the same inputs. The constructor that is used fixes kind, and invoke uses kind to
 * choose between Bubble and CompactBubble, passing the Composer it receives along with every
 * stored field.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class ComposableCallWrapper2 implements BinaryFunction {
    /**
     * 0 selects Bubble and 1 selects CompactBubble; it is set only by which constructor is called.
     */
    public final int kind;
    public final Modifier modifier;
    public final BubbleStyle style;
    public final long packed;
    public final boolean enabled;
    public final Alignment alignment;
    public final BubbleShape shape;
    public final TextAppearance textStyle;
    public final ActionFunction onClick;
    public final BinaryFunction content;
    public final MessageActionCallback first;
    public final MessageActionCallback second;
    public final MessageActionCallback third;
    /**
     * changedFlags and changedFlags2 are passed through updateChangedFlags on each invoke;
     * defaultFlags is passed unchanged.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Both constructors store the same set of values and differ only in parameter order and in the
     * kind they assign, so a caller must pick the overload that matches the bubble wanted.
     */
    public ComposableCallWrapper2(BinaryFunction content, Modifier modifier, BubbleStyle style, long packed, boolean enabled, BubbleShape shape, Alignment alignment, TextAppearance textStyle, ActionFunction onClick, MessageActionCallback first, MessageActionCallback second, MessageActionCallback third, int changedFlags, int changedFlags2, int defaultFlags) {
        this.kind = 0;
        this.content = content;
        this.modifier = modifier;
        this.style = style;
        this.packed = packed;
        this.enabled = enabled;
        this.shape = shape;
        this.alignment = alignment;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Same fields as the other constructor, with content taken after onClick instead of first;
     * sets kind 1.
     */
    public ComposableCallWrapper2(Modifier modifier, BubbleStyle style, long packed, boolean enabled, Alignment alignment, BubbleShape shape, TextAppearance textStyle, ActionFunction onClick, BinaryFunction content, MessageActionCallback first, MessageActionCallback second, MessageActionCallback third, int changedFlags, int changedFlags2, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.style = style;
        this.packed = packed;
        this.enabled = enabled;
        this.alignment = alignment;
        this.shape = shape;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.content = content;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is unboxed but its value is not used; only the stored flags
        // reach the bubble call.
        int i = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        int i2 = this.changedFlags;
        int i3 = this.changedFlags2;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changedFlags has its lowest bit set (changedFlags | 1) before
                // updateChangedFlags; changedFlags2 goes through updateChangedFlags unmodified.
                MessageBubble.Bubble(RecomposeScopeImplKt.updateChangedFlags(i2 | 1), RecomposeScopeImplKt.updateChangedFlags(i3), this.defaultFlags, this.packed, this.style, this.onClick, this.content, this.first, this.second, this.third, this.shape, this.textStyle, composer, this.alignment, this.modifier, this.enabled);
                return unit;
            // Any kind other than 0 ends up here, which in practice is kind 1 from the second
            // constructor.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                MessageBubble.CompactBubble(RecomposeScopeImplKt.updateChangedFlags(i2 | 1), RecomposeScopeImplKt.updateChangedFlags(i3), this.defaultFlags, this.packed, this.style, this.onClick, this.content, this.first, this.second, this.third, this.shape, this.textStyle, composer2, this.alignment, this.modifier, this.enabled);
                return unit;
        }
    }
}
