/*
 * A no-argument callback that launches a LaunchActionCoroutine in the stored scope with the
 * repository, the result callback and the message state, then returns unit at once without
 * waiting. The kind chosen at construction decides the selector passed to the coroutine. All four
 * branches share the same scope and the same three captured values.
 */
package unnamed;

public final class LaunchActionLambda implements ComposeNodeCallback {
    public final int kind;
    public final CoroutineScopeHolder2 scope;
    public final ActionRepository repository;
    /**
     * Passed unchanged into every coroutine the callback launches.
     */
    public final Callback onResult;
    public final MessageItemState callback;

    public LaunchActionLambda(CoroutineScopeHolder2 coroutineScopeHolder2, ActionRepository actionRepository, Callback callback, MessageItemState messageItemState, int i) {
        this.kind = i;
        this.scope = coroutineScopeHolder2;
        this.repository = actionRepository;
        this.onResult = callback;
        this.callback = messageItemState;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineScopeHolder2 coroutineScopeHolder2 = this.scope;
        // Kind maps to the coroutine selector as 0 to 2, 1 to 3 and 2 to 0, and any other kind to
        // 1.
        switch (this.kind) {
            case 0:
                CoroutineLaunchersKt.launch$default(coroutineScopeHolder2, null, null, new LaunchActionCoroutine(this.repository, this.onResult, this.callback, null, 2), 3);
                return unit;
            case 1:
                CoroutineLaunchersKt.launch$default(coroutineScopeHolder2, null, null, new LaunchActionCoroutine(this.repository, this.onResult, this.callback, null, 3), 3);
                return unit;
            case 2:
                CoroutineLaunchersKt.launch$default(coroutineScopeHolder2, null, null, new LaunchActionCoroutine(this.repository, this.onResult, this.callback, null, 0), 3);
                return unit;
            default:
                CoroutineLaunchersKt.launch$default(coroutineScopeHolder2, null, null, new LaunchActionCoroutine(this.repository, this.onResult, this.callback, null, 1), 3);
                return unit;
        }
    }
}
