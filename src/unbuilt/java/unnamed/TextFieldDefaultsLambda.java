/*
 * Two-argument Compose lambda that captures text field decoration settings and calls a defaults
 * function when given a Composer and an Integer named changed. Opcode 0 uses the
 * androidx.compose.material3 OutlinedTextFieldDefaults and TextFieldColors types. Every other
 * opcode uses TextFieldDefaults and TextFieldColors from androidx.compose.material. Both branches
 * forward the captured values unchanged and in the same order, returning the callee's result.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

public final class TextFieldDefaultsLambda implements BinaryFunction {
    /**
     * Held as Object so one class serves both libraries. invoke casts it to the chosen branch's
     * defaults type, so it must match the opcode or a ClassCastException results.
     */
    public final Object defaults;
    public final boolean enabled;
    public final boolean singleLine;
    public final InteractionSource interactionSource;
    /**
     * Same rule as defaults: colors must be the TextFieldColors type of the branch that the opcode
     * selects.
     */
    public final Object colors;
    public final Shape shape;
    /**
     * Leading and trailing padding are passed through as raw floats, with no conversion.
     */
    public final float leadingPadding;
    public final float trailingPadding;
    /**
     * minLines and maxLines are forwarded without any range check here.
     */
    public final int minLines;
    public final int maxLines;
    public final int opcode;

    public TextFieldDefaultsLambda(Object defaults, boolean enabled, boolean singleLine, InteractionSource interactionSource, Object colors, Shape shape, float leadingPadding, float trailingPadding, int minLines, int maxLines, int opcode) {
        this.opcode = opcode;
        this.defaults = defaults;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
        this.leadingPadding = leadingPadding;
        this.trailingPadding = trailingPadding;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (opcode) {
            case 0: {
                OutlinedTextFieldDefaults outlinedTextFieldDefaults = (OutlinedTextFieldDefaults) defaults;
                TextFieldColors textFieldColors = (TextFieldColors) colors;
                Composer composer = (Composer) obj;
                // Unboxing obj2 throws NullPointerException if it is null; it must be an Integer.
                int changed = (Integer) obj2;
                return OutlinedTextFieldDefaults.b(outlinedTextFieldDefaults, enabled, singleLine, interactionSource, textFieldColors, shape, leadingPadding, trailingPadding, minLines, maxLines, composer, changed);
            }

            // Any opcode other than 0 lands here, including negative values.
            default: {
                TextFieldDefaults textFieldDefaults = (TextFieldDefaults) this.defaults;
                androidx.compose.material.TextFieldColors textFieldColors = (androidx.compose.material.TextFieldColors) this.colors;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return TextFieldDefaults.d(textFieldDefaults, enabled, singleLine, interactionSource, textFieldColors, shape, leadingPadding, trailingPadding, minLines, maxLines, composer, changed);
            }
        }
    }
}
