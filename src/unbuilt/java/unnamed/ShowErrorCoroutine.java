/*
 * Coroutine that shows an error event on an ErrorDisplay, falling back to a generic error string
 * when the event has no message. invoke creates a fresh instance through create and runs
 * invokeSuspend on it once, returning Unit. create carries opcode 0 through as 0 and maps any
 * other value to 1. Both branches of every method do the same work.
 */
package unnamed;

public final class ShowErrorCoroutine extends ListenerConfig implements BinaryFunction {
    /**
     * Only zero and non-zero are told apart; create normalises any non-zero value to 1 in the copy
     * it builds.
     */
    public final int opcode;
    public final ErrorEvent event;
    public final ErrorDisplay display;

    public ShowErrorCoroutine(ErrorEvent errorEvent, ErrorDisplay errorHolder, Continuation2 continuation, int opcode) {
        super(2, continuation);
        this.opcode = opcode;
        this.event = errorEvent;
        this.display = errorHolder;
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (opcode) {
            case 0:
                ((ShowErrorCoroutine) create((CoroutineScopeHolder2) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                CoroutineScopeHolder2 scope = (CoroutineScopeHolder2) obj;
                UnitValue unit = UnitValue.INSTANCE;
                Continuation2 continuation = (Continuation2) obj2;
                ShowErrorCoroutine coroutine = (ShowErrorCoroutine) create(scope, continuation);
                coroutine.invokeSuspend(unit);
                return UnitValue.INSTANCE;
        }
    }

    @Override // unnamed.ListenerConfig
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        switch (opcode) {
            case 0:
                final ErrorDisplay errorHolder = display;
                final ErrorEvent errorEvent = event;
                // Each invocation gets a new coroutine, so repeated calls share no resume state.
                return new ShowErrorCoroutine(errorEvent, errorHolder, continuation, 0);
            default:
                final ErrorDisplay errorHolder1 = display;
                final ErrorEvent errorEvent1 = event;
                return new ShowErrorCoroutine(errorEvent1, errorHolder1, continuation, 1);
        }

    }

    @Override // unnamed.ListenerConfig
    public final Object invokeSuspend(Object obj) {

        switch (opcode) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

                // A failed resume value is rethrown before anything is shown.
                ResultUtils.throwOnFailure(obj);
                ErrorEvent errorEvent = event;
                ErrorDisplay errorHolder = display;


                UiText msg = errorEvent.message;
                // A null message becomes the error_message resource with no format arguments; null
                // and 6 fill show$default's remaining parameters.
                ErrorDisplay.show$default(errorHolder, msg != null ? msg : new UiText(StringIds.error_message, new Object[0]), null, 6);
                return UnitValue.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons1 = CoroutineSingletons.COROUTINE_SUSPENDED;

                ResultUtils.throwOnFailure(obj);
                ErrorEvent errorEvent1 = event;
                ErrorDisplay errorDisplay = display;


                UiText msg1 = errorEvent1.message;
                // Same fallback as the opcode 0 branch: the error_message resource when the event
                // carries no message.
                ErrorDisplay.show$default(errorDisplay, msg1 != null ? msg1 : new UiText(StringIds.error_message, new Object[0]), null, 6);
                return UnitValue.INSTANCE;
        }

    }
}
