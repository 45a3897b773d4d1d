/*
 * Deferred callback that starts a coroutine in the stored scope when it is invoked. The kind,
 * fixed at construction, picks which block runs, and every block receives the same saved source,
 * message state and callback.
 */
package unnamed;

// Launches one of several coroutine blocks in the captured scope
public final class LaunchAction2 implements ComposeNodeCallback {
    public final int kind;
    public final CoroutineScopeHolder2 scope;
    public final ActionSource savedState;
    public final BinaryFunction nextCallback;
    public final MessageItemState messageState;

    /**
     * Always sets kind 1. Watch the parameter order: here the message state comes before the
     * callback, but in the five-argument constructor it comes after it.
     */
    public LaunchAction2(CoroutineScopeHolder2 scope, ActionSource source, MessageItemState messageItemState, BinaryFunction callback) {
        this.kind = 1;
        this.scope = scope;
        this.savedState = source;
        this.messageState = messageItemState;
        this.nextCallback = callback;
    }

    @Override
    public final Object invoke() {
        VoidValue unit = VoidValue.INSTANCE;
        CoroutineScopeHolder2 holder = this.scope;
        // Returns unit right after launching, without waiting for the block. A kind outside 0 to 2
        // falls through to the default block.
        switch (this.kind) {
            case 0:
                CoroutineLaunchers.launch(holder, null, null, new PbTypeV2Cases(this.savedState, this.nextCallback, this.messageState, null), 3);
                return unit;
            case 1:
                // Unlike the other kinds, this block takes the message state before the callback.
                CoroutineLaunchers.launch(holder, null, null, new LaunchAction(13, null, this.savedState, this.messageState, this.nextCallback), 3);
                return unit;
            case 2:
                CoroutineLaunchers.launch(holder, null, null, new CombinedMath(this.savedState, this.nextCallback, this.messageState, null), 3);
                return unit;
            default:
                CoroutineLaunchers.launch(holder, null, null, new AbstractTypeTests(this.savedState, this.nextCallback, this.messageState, null), 3);
                return unit;
        }
    }

    public LaunchAction2(CoroutineScopeHolder2 scope, ActionSource source, BinaryFunction callback, MessageItemState messageItemState, int i) {
        this.kind = i;
        this.scope = scope;
        this.savedState = source;
        this.nextCallback = callback;
        this.messageState = messageItemState;
    }
}
