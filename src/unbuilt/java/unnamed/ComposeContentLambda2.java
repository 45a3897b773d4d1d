/*
 * Two-argument callback that runs one of two composables again with the arguments it captured. The
 * constructor that was called fixes kind: the first constructor leads to WeightedContent.render,
 * the second to SizedContent.render. Both branches cast the first argument to Composer, unbox the
 * second as an Integer and return UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeContentLambda2 implements BinaryFunction {
    /**
     * Set only by the constructors: 0 for the first, 1 for the second. Any value other than 0
     * takes the default branch.
     */
    public final int kind;
    public final int $$changed$0;
    public final int $$default$0;
    public final ActionFunction $content;
    public final float $weight;
    public final Modifier $modifier;

    public ComposeContentLambda2(Modifier modifier, float weight, ActionFunction content, int changed, int defaults) {
        this.kind = 0;
        this.$modifier = modifier;
        this.$weight = weight;
        this.$content = content;
        this.$$changed$0 = changed;
        this.$$default$0 = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // The changed flags get their lowest bit set before updateChangedFlags. Here the
                // changed flags come before the defaults in the call.
                WeightedContent.render(this.$weight, RecomposeScopeImplKt.updateChangedFlags(this.$$changed$0 | 1), this.$$default$0, this.$content, composer, this.$modifier);
                return unit;
            default:
                Composer composer2 = (Composer) first;
                ((Integer) second).intValue();
                // Same inputs as branch 0, but the defaults and the changed flags are passed in
                // swapped positions to match SizedContent.render.
                SizedContent.render(this.$weight, this.$$default$0, RecomposeScopeImplKt.updateChangedFlags(this.$$changed$0 | 1), this.$content, composer2, this.$modifier);
                return unit;
        }
    }

    /**
     * The parameter order differs from the first constructor: the leading int is stored as the
     * defaults mask and the last int as the changed flags.
     */
    public ComposeContentLambda2(int value, float weight, ActionFunction content, Modifier modifier, int changed) {
        this.kind = 1;
        this.$modifier = modifier;
        this.$weight = weight;
        this.$content = content;
        this.$$default$0 = value;
        this.$$changed$0 = changed;
    }
}
