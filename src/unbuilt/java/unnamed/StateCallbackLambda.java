/*
 * Zero-argument function that reads a value from the state holder at call time, passes it to the
 * callback and returns the unit value: kind 0 reads the nested inner value, and any other kind
 * reads the holder's own value.
 */
package unnamed;

public final class StateCallbackLambda implements ActionFunction {
    public final int kind;
    public final Callback1 callback;
    public final StateHolder state;

    public StateCallbackLambda(Callback1 callback, StateHolder state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UnitValue result = UnitValue.INSTANCE;

        switch (kind) {
            case 0:
                // The value is read on each invocation, not at construction, so the callback
                // always sees the current state.
                this.callback.invoke(this.state.inner.value);
                return result;
            default:
                this.callback.invoke(this.state.value);
                return result;
        }
    }
}
