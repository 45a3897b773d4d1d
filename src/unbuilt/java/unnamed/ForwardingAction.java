/*
 * Invokes a stored callback with either a State object or that state's value, chosen by a kind
 * number fixed at construction, and always returns Unit.
 */
package unnamed;

public final class ForwardingAction implements ActionFunction {
    public final int kind;
    public final Callback1 action;
    public final State state;

    public ForwardingAction(Callback1 action, State state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        State state = this.state;
        Callback1 action = this.action;
        // Kinds 0 and 3 pass the State itself; kinds 1, 2, 4 and every other kind pass
        // state.value, read at the moment invoke runs.
        switch (kind) {
            case 0:
                action.invoke(state);
                return unit;
            case 1:
                action.invoke(state.value);
                return unit;
            case 2:
                action.invoke(state.value);
                return unit;
            case 3:
                action.invoke(state);
                return unit;
            case 4:
                action.invoke(state.value);
                return unit;
            default:
                action.invoke(state.value);
                return unit;
        }
    }
}
