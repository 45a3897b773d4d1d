/*
 * Binds a one-argument callback to its argument so the pair can run later as a no-argument
 * ActionFunction. invoke passes the stored argument to the stored action and returns
 * Unit.INSTANCE.
 */
package unnamed;

public final class ActionInvoker implements ActionFunction {
    public final int selector;
    public final Callback1 $action;
    public final ActionArg $arg;

    public ActionInvoker(Callback1 action, ActionArg arg, int i) {
        this.selector = i;
        this.$action = action;
        this.$arg = arg;
    }

    @Override
    public final Object invoke() {
        ActionArg $arg;
        Callback1 $action;
        int classId = this.selector;
        Unit unit = Unit.INSTANCE; // Common return value

        // Every selector value, unlisted ones included, runs the same call, so the selector does
        // not change the outcome.
        switch (classId) {
            case 0:
                $action = this.$action;
                $arg = this.$arg;
                $action.invoke($arg);
                return unit;

            case 1:
                $action = this.$action;
                $arg = this.$arg;
                $action.invoke($arg);
                return unit;

            default:
                $action = this.$action;
                $arg = this.$arg;
                $action.invoke($arg);
                return unit;
        }
    }
}
