/*
 * TextComposableLambda is a two-argument composable lambda that renders an annotated string in one
 * of two ways. The constructor used sets kind. The Map constructor gives kind 0, which routes
 * invoke to the basic text call. The two-callback constructor gives kind 1, which routes to the
 * clickable text call. invoke takes a Composer and an Integer and passes the stored layout values
 * through unchanged.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.ClickableTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

public final class TextComposableLambda implements BinaryFunction {
    public final int kind;
    public final AnnotatedString text;
    /**
     * Holds the Map for kind 0 and the click callback for kind 1, so its cast depends on kind.
     */
    public final Object extra;
    public final Modifier modifier;
    public final Callback onTextLayout;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    /**
     * This field and defaultBits are passed through to the text call as given.
     */
    public final int changedBits;
    public final int defaultBits;
    public final TextStyle style;

    /**
     * Parameter order differs from the other constructor: here softWrap comes before maxLines and
     * minLines, and the second callback becomes extra.
     */
    public TextComposableLambda(AnnotatedString annotatedString, Modifier modifier, TextStyle textStyle, boolean z, int i, int i3, Callback callback, Callback callback2, int i4, int i5) {
        this.kind = 1;
        this.text = annotatedString;
        this.modifier = modifier;
        this.style = textStyle;
        this.softWrap = z;
        this.maxLines = i;
        this.minLines = i3;
        this.onTextLayout = callback;
        this.extra = callback2;
        this.changedBits = i4;
        this.defaultBits = i5;
    }

    /**
     * Here the layout callback comes before maxLines, softWrap and minLines, and the map becomes
     * extra.
     */
    public TextComposableLambda(AnnotatedString annotatedString, Modifier modifier, TextStyle textStyle, Callback callback, int i, boolean z, int i3, Map map, int i4, int i5) {
        this.kind = 0;
        this.text = annotatedString;
        this.modifier = modifier;
        this.style = textStyle;
        this.onTextLayout = callback;
        this.maxLines = i;
        this.softWrap = z;
        this.minLines = i3;
        this.extra = map;
        this.changedBits = i4;
        this.defaultBits = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        Composer composer;
        // Any kind other than 0 takes the clickable path. The constructors only ever set 0 or 1.
        switch (this.kind) {
            case 0:
                Map map = (Map) this.extra;
                composer = (Composer) obj;
                // Unboxes the second argument, so a null argument throws NullPointerException.
                intValue = ((Integer) obj2).intValue();
                return BasicTextKt.j(this.text, this.modifier, this.style, this.onTextLayout, this.maxLines, this.softWrap, this.minLines, map, this.changedBits, this.defaultBits, composer, intValue);

            default:
                // Casts extra to Callback, which holds only for the kind 1 constructor.
                Callback onClick = (Callback) this.extra;
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return ClickableTextKt.b(this.text, this.modifier, this.style, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, onClick, this.changedBits, this.defaultBits, composer, intValue);
        }
    }
}
