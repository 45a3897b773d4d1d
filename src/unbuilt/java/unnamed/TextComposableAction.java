/*
 * Wraps a text composable as a two-argument function taking a Composer and an Integer. Variant 0
 * calls LabelText, and any other value calls CaptionText. Both get the stored text and the stored
 * change flags ORed with 1 through updateChangedFlags, and both return UnitResult.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextComposableAction implements BinaryFunction {
    public final int variant;
    public final String text;
    public final int changedFlags;

    public TextComposableAction(final String text, final int changedFlags, final int variant) {
        this.variant = variant;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final UnitResult a = UnitResult.INSTANCE;
        final int changedFlags = this.changedFlags;
        final String text = this.text;
        final Composer composer = (Composer)o;
        final Integer n = (Integer)o2;
        switch (variant) {
            default: {
                // A null second argument throws here; the Integer's value takes no part in either
                // call.
                n.getClass();
                CaptionTextKt.CaptionText(text, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return a;
            }
            case 0: {
                n.intValue();
                LabelTextKt.LabelText(text, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return a;
            }
        }
    }
}
