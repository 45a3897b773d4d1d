/*
 * Bundles a title, subtitle and modifier into a two-argument callback that, given a Compose
 * Composer, draws one of three row layouts chosen by kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ThemedComponentInvoker implements BinaryFunction {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final int flags;

    public ThemedComponentInvoker(String title, String subtitle, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        UnitResult result = UnitResult.INSTANCE;
        // Sets the low bit of the saved flags before updateChangedFlags adjusts them for this
        // recomposition.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier modifier = this.modifier;
        String str = this.subtitle;
        String str2 = this.title;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Kind 0 draws TitleRow and 1 draws DetailRow; any other value, such as 2 or -1, draws
        // SummaryRow.
        switch (i) {
            case 0:
                TitleRows.TitleRow(str2, str, modifier, composer, updatedChangedFlags);
                break;
            case 1:
                DetailRows.DetailRow(str2, str, modifier, composer, updatedChangedFlags);
                break;
            default:
                SummaryRows.SummaryRow(str2, str, modifier, composer, updatedChangedFlags);
                break;
        }
        return result;
    }
}
