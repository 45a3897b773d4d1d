/*
 * Composable two-argument lambda that captures a content color, text style, inner content and
 * changed flags and forwards them, with the Composer and boxed Integer it receives, to a Material
 * 3 internal composable: variant 0 calls ProvideContentColorTextStyleKt.a, any other value calls
 * TextFieldImplKt.e. Arguments of other types throw ClassCastException, and a null second argument
 * throws NullPointerException on unboxing.
 */
package unnamed;

import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

public final class ContentStyleWrapper implements BinaryFunction {
    public final int variant;
    public final long contentColor;
    public final TextStyle textStyle;
    public final BinaryFunction content;
    public final int changedFlags;

    public ContentStyleWrapper(long j, TextStyle textStyle, BinaryFunction binaryFunction, int i, int i2) {
        this.variant = i2;
        this.contentColor = j;
        this.textStyle = textStyle;
        this.content = binaryFunction;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ProvideContentColorTextStyleKt.a(this.contentColor, this.textStyle, this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TextFieldImplKt.e(this.contentColor, this.textStyle, this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
