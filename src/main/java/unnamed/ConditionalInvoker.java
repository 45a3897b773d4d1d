/*
 * Packages a zero-argument Kotlin function that either passes a stored boolean to a one-argument
 * callback or runs a fallback, with the kind field deciding whether that boolean is sent as is or
 * negated. All state is fixed at construction, so every invocation makes the same call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * When enabled is true, callback receives a boolean; otherwise fallback runs. Every path returns
 * Unit.INSTANCE.
 */
public final class ConditionalInvoker implements Function0 {
    public final int kind;
    public final boolean enabled;
    public final Function1 callback;
    public final boolean value;
    public final Function0 fallback;

    public ConditionalInvoker(boolean enabled, Function1 callback, boolean value, Function0 fallback, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
        this.value = value;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 fallback = this.fallback;
        boolean value = this.value;
        Function1 callback = this.callback;
        boolean enabled = this.enabled;

        // Kinds 0 and 1 both send the negation of value, so a stored true reaches the callback as
        // false; any other kind falls through to the code below, which sends value unchanged.
        switch (kind) {
            case 0:
                if (enabled) {
                    callback.invoke(Boolean.valueOf(!value));
                } else {
                    fallback.invoke();
                }
                return unit;
            case 1:
                if (enabled) {
                    callback.invoke(Boolean.valueOf(!value));
                } else {
                    fallback.invoke();
                }
                return unit;
        }

        if (enabled) {
            callback.invoke(Boolean.valueOf(value));
        } else {
            fallback.invoke();
        }

        return unit;
    }
}
