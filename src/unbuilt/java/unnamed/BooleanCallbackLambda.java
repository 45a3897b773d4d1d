/*
 * Coroutine body that hands one stored boolean to a Callback1 when it runs. create copies the flag
 * and callback into a new instance bound to the given continuation. invoke builds that copy and
 * runs its body straight away. invokeSuspend calls the callback and finishes without suspending.
 */
package unnamed;

public final class BooleanCallbackLambda extends ListenerConfig implements BinaryFunction {

    public final Callback1 callback;
    public final boolean flag;

    public BooleanCallbackLambda(boolean flag, Callback1 callback, Continuation2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        Callback1 callback = this.callback;
        return new BooleanCallbackLambda(this.flag, callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScopeHolder2, or the cast throws ClassCastException.
        BooleanCallbackLambda lambda = (BooleanCallbackLambda) create((CoroutineScopeHolder2) obj, (Continuation2) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Boolean valueOf = this.flag;
        // The flag is autoboxed and passed as the callback's only argument.
        this.callback.invoke(valueOf);
        return UnitValue.INSTANCE;
    }
}
