/*
 * Coroutine body that runs once per start. Kinds 0 and 3 deliver a pending event from the state to
 * the callback and then clear it. Kinds 1 and 2 pass on the current Dp value on every run and
 * leave the state as it is. No branch suspends; each one runs to completion and returns unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

// Coroutine that hands the current value of a Compose state to a callback
public final class StateObserverCoroutine extends SuspendLambdaBase implements BinaryFunction {
    public final int kind;
    public final MutableState stateHolder;
    public final Callback observer;

    /**
     * Takes the callback first, while the other constructor takes the state first. Both set the
     * same fields, so the argument order only selects an overload.
     */
    public StateObserverCoroutine(Callback callback, MutableState state, Continuation2 continuation, int i) {
        // Arity 2 matches invoke, which takes a scope and a continuation.
        super(2, continuation);
        this.kind = i;
        this.observer = callback;
        this.stateHolder = state;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Every kind copies the same state and callback into a new instance bound to the given
        // continuation. The constructor chosen differs by kind but the result does not, and the
        // first argument is ignored.
        switch (this.kind) {
            case 0:
                return new StateObserverCoroutine(this.stateHolder, this.observer, continuation, 0);
            case 1:
                return new StateObserverCoroutine(this.observer, this.stateHolder, continuation, 1);
            case 2:
                return new StateObserverCoroutine(this.observer, this.stateHolder, continuation, 2);
            default:
                return new StateObserverCoroutine(this.stateHolder, this.observer, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VoidValue unit = VoidValue.INSTANCE;
        CoroutineScopeHolder2 scope = (CoroutineScopeHolder2) obj;
        Continuation2 continuation = (Continuation2) obj2;
        switch (this.kind) {
            case 0:
                ((StateObserverCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((StateObserverCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((StateObserverCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((StateObserverCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VoidValue unit = VoidValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown before the state is read.
                ResultUtils.throwOnFailure(obj);
                PendingEvent value = (PendingEvent) this.stateHolder.getValue();
                if (value != null) {
                    // The callback runs before the state is cleared, so each event is delivered
                    // once. If the callback throws, the state keeps the event for a later run. A
                    // null value means nothing is pending, and the callback is skipped.
                    this.observer.invoke(value);
                    this.stateHolder.setValue(null);
                }
                return unit;
            }
            case 1: {
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // The Dp is unboxed to its float and boxed again before delivery; the state must
                // hold a non-null Dp or this line throws.
                this.observer.invoke(Dp.box_impl(((Dp) this.stateHolder.getValue()).unbox_impl()));
                return unit;
            }
            case 2: {
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                this.observer.invoke(Dp.box_impl(((Dp) this.stateHolder.getValue()).unbox_impl()));
                return unit;
            }
            default: {
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // Same deliver-once logic as kind 0.
                PendingEvent value = (PendingEvent) this.stateHolder.getValue();
                if (value != null) {
                    this.observer.invoke(value);
                    this.stateHolder.setValue(null);
                }
                return unit;
            }
        }
    }

    public StateObserverCoroutine(MutableState state, Callback callback, Continuation2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.stateHolder = state;
        this.observer = callback;
    }
}
