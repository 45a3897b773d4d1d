/*
 * Zero-argument callback that hands a stored ClickMode to a stored single-argument action,
 * wrapping it or not by kind, and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class DeferredInvocation implements ComposeNodeCallback {
    public final int kind;
    public final Callback1 action;
    public final ClickMode argument;

    public DeferredInvocation(Callback1 callback1, ClickMode clickMode, int i) {
        this.kind = i;
        this.action = callback1;
        this.argument = clickMode;
    }

    @Override
    public final Object invoke() {
        // Kind 0 wraps the mode in a ClickModeEvent first. Any other kind passes the bare
        // ClickMode.
        switch (this.kind) {
            case 0:
                this.action.invoke(new ClickModeEvent(this.argument));
                return UnitValue.INSTANCE;
            default:
                this.action.invoke(this.argument);
                return UnitValue.INSTANCE;
        }
    }
}
