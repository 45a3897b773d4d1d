/*
 * Suspendable four-argument mapper that pairs a String with a TextModel into a TextModelResult and
 * completes in a single step, without suspending.
 */
package unnamed;

public final class SuspendStringMapper extends ListenerConfig implements SuspendFunction4 {
    public String text;
    public TextModel model;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        String text = (String) p1;
        TextModel model = (TextModel) p2;
        ((Number) p3).intValue();
        Continuation2 continuation2 = (Continuation2) p4;
        // Each call builds a fresh instance bound to the caller's continuation, so text and model
        // are never shared between calls. The third argument is only unboxed and then dropped.
        SuspendStringMapper lambda = new SuspendStringMapper(4, continuation2);
        lambda.text = text;
        lambda.model = model;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        String text = this.text;
        TextModel model = this.model;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        // The pair is returned directly, so the body never hands back the COROUTINE_SUSPENDED
        // marker.
        return new TextModelResult(text, model);
    }
    public SuspendStringMapper(int nCont, Continuation2 continuation2) {
        super(nCont, continuation2);
    }
}
