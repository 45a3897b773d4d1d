/*
 * Runs a short handler for each EventResult delivered to it, acting on the owning
 * ExportParamsBuilder. invoke stores the event in a new instance through create and runs
 * invokeSuspend on it straight away. Selector 0 posts an error UiMessage for ErrorEvent results
 * and ignores others. Any other selector passes owner.successState a flag saying whether the event
 * is a SuccessEvent. No branch returns the suspended marker, so each event is handled in one step.
 */
package unnamed;

/**
 * Coroutine reacting to an EventResult.
 * case 0: posts an error message for an ErrorEvent.
 * default: updates the owner's success state.
 */
public final class ErrorNotifierCoroutine extends ListenerConfig implements BinaryFunction {
    /**
     * Set only by create, and read by invokeSuspend. On an instance that create has not filled,
     * scope is null, so selector 0 posts nothing and the other selector passes false.
     */
    public Object scope;
    public final int $switch;
    public final ExportParamsBuilder owner;

    public ErrorNotifierCoroutine(Continuation2 cont, ExportParamsBuilder owner, int switchIndex) {
        super(2, cont);
        this.$switch = switchIndex;
        this.owner = owner;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        switch ($switch) {
            case 0: {
                ErrorNotifierCoroutine coroutine = new ErrorNotifierCoroutine(continuation, this.owner, 0);
                coroutine.scope = value;
                return coroutine;
            }
            default: {
                ErrorNotifierCoroutine coroutine = new ErrorNotifierCoroutine(continuation, this.owner, 1);
                coroutine.scope = value;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        final UnitValue unit = UnitValue.INSTANCE;
        EventResult result = (EventResult) scope;
        return switch ($switch) {
            case 0 -> {
                Continuation2 cont = (Continuation2) continuation;
                ErrorNotifierCoroutine coroutine = (ErrorNotifierCoroutine) this.create(result, cont);
                coroutine.invokeSuspend(unit);
                yield unit;
            }
            default -> {
                Continuation2 cont = (Continuation2) continuation;
                ErrorNotifierCoroutine coroutine = (ErrorNotifierCoroutine) this.create(result, cont);
                coroutine.invokeSuspend(unit);
                yield unit;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final UnitValue unit = UnitValue.INSTANCE;
        ExportParamsBuilder owner = this.owner;
        EventResult eventResult = (EventResult) this.scope;
        switch ($switch) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                if (eventResult instanceof ErrorEvent) {
                    ErrorEvent error = (ErrorEvent) eventResult;
                    // Extract error text (or default unknown error)
                    UiText uiText = error.message;
                    // A null message falls back to the unknown-error string with no format
                    // arguments, so an error message is still posted.
                    if (uiText == null) {
                        uiText = new UiText(StringIds.unknown_error_message, new Object[0]);
                    }
                    // notify error with ERROR level
                    ErrorLevel level = ErrorLevel.ERROR;
                    owner.messages.post(new UiMessage(uiText, level, null, 12));
                }
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // The flag is true only for a SuccessEvent and false for any other result,
                // ErrorEvent included; it is passed with owner.successState and null.
                StringUtil.setFlag(eventResult instanceof SuccessEvent, owner.successState, null);
                return unit;
            }
        }
    }
}
