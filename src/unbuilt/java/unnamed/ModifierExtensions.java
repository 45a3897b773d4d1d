/*
 * Modifier helpers that each return the given modifier chained through then with one more element,
 * either a callback-carrying one or a default one.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class ModifierExtensions {
    public static final ModifierExtensions INSTANCE = new ModifierExtensions();

    public final Modifier withCallback(Modifier modifier, ModifierCallback callback) {
        return modifier.then(new CallbackModifierElement(callback));
    }

    public final Modifier withDefaults(Modifier modifier) {
        return modifier.then(new DefaultModifierElement());
    }
}
