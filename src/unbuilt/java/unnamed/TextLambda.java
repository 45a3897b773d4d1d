/*
 * Deferred Compose text call. The object captures every Text parameter, and when invoked with a
 * Composer and an int of composition flags it passes them to the material TextKt.g for variant 0
 * or to the material3 TextKt.j for any other variant. It returns what that call returns.
 */
package unnamed;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

public final class TextLambda implements BinaryFunction {
    public final int variant;
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final Callback1 onTextLayout;
    public final TextStyle style;
    /**
     * changed, changed1 and defaults are passed through after the text parameters and are never
     * altered here.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The constructor's parameter order differs from the field and call order: ints first, then
     * variant, the four longs, the layout callback, the object arguments, and finally text and
     * softWrap. Swapping two longs such as color and fontSize would still compile, so callers must
     * check the order by hand.
     */
    public TextLambda(int overflow, int maxLines, int changed, int changed1, int defaults, int variant, long color,
            long fontSize, long letterSpacing, long lineHeight, Callback1 onTextLayout, Modifier modifier,
            TextStyle style, FontFamily fontFamily, FontStyle fontStyle, FontWeight fontWeight, TextAlign textAlign,
            TextDecoration textDecoration, String text, boolean softWrap) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        switch(this.variant) {
            case 0: {
                Composer composer = (Composer) first;
                // second must be an Integer. A null throws NullPointerException on unboxing, and
                // any other type throws ClassCastException.
                int composeFlags = (Integer) second;
                return TextKt.g(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style,
                        changed, changed1, defaults, composer, composeFlags);
            }
            default: {
                // Same arguments in the same order as variant 0; only the target library differs.
                Composer composer = (Composer) first;
                int composeFlags = (Integer) second;
                return androidx.compose.material3.TextKt.j(text, modifier, color, fontSize, fontStyle, fontWeight,
                        fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
                        onTextLayout, style, changed, changed1, defaults, composer, composeFlags);
            }
        }
    }
}
