package unnamed;

/**
 * When enabled is true, callback receives a boolean; otherwise fallback runs. Every path returns
 * UnitValue.INSTANCE.
 */
public final class ConditionalInvoker implements ActionFunction {
    public final int kind;
    public final boolean enabled;
    public final Callback1 callback;
    public final boolean value;
    public final ActionFunction fallback;

    public ConditionalInvoker(boolean enabled, Callback1 callback, boolean value, ActionFunction fallback, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
        this.value = value;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        ActionFunction fallback = this.fallback;
        boolean value = this.value;
        Callback1 callback = this.callback;
        boolean enabled = this.enabled;

        // Kinds 0 and 1 pass the negated value, so value=true gives callback(false). Any other
        // kind passes value unchanged.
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
