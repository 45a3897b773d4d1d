/*
 * Captures every argument of a Material text field call so it can be invoked later with a Composer
 * and an Integer. The variant, given last to the constructor, picks the outlined or the filled
 * field; both branches pass the same captured values in the same order, followed by the composer
 * and the unboxed integer. Nothing is computed here: the object only stores the arguments and
 * forwards them.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.OutlinedTextFieldKt;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

public final class TextFieldContentLambda implements BinaryFunction2 {
    // 0 renders the outlined text field, anything else the filled one
    public final int variant;

    /**
     * Current text and selection shown by the field.
     */
    public final TextFieldValue value;
    /**
     * Receives each edited value; this object never calls it.
     */
    public final Callback1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    /**
     * Label, placeholder and the two icons are two-argument content functions, held as given.
     */
    public final BinaryFunction2 label;
    public final BinaryFunction2 placeholder;
    public final BinaryFunction2 leadingIcon;
    public final BinaryFunction2 trailingIcon;
    public final boolean isError;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    /**
     * Forwarded unchanged along with singleLine.
     */
    public final int maxLines;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final TextFieldColors colors;
    /**
     * The three int masks are passed through verbatim; the called helper reads them.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    /**
     * Every argument is stored as given with no checks, so null inputs surface only when the
     * helper uses them.
     */
    public TextFieldContentLambda(TextFieldValue value, Callback1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, BinaryFunction2 label, BinaryFunction2 placeholder, BinaryFunction2 leadingIcon, BinaryFunction2 trailingIcon, boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, int changedFlags, int changedFlags1, int defaultFlags, int variant) {
        this.variant = variant;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes a Composer as the first argument and an Integer as the second; other types throw
     * ClassCastException.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException if the second argument is null.
                int intValue = (Integer) obj2;
                // Forwards the captured fields in constructor order, then the composer and
                // integer, and returns the helper's result.
                return OutlinedTextFieldKt.c(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.isError, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.interactionSource, this.shape, this.colors, this.changedFlags, this.changedFlags1, this.defaultFlags, composer, intValue);
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                // Same forwarding order as the outlined branch, sent to the filled-field helper
                // instead.
                return TextFieldKt.d(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.isError, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.interactionSource, this.shape, this.colors, this.changedFlags, this.changedFlags1, this.defaultFlags, composer2, intValue);
            }
        }
    }
}
