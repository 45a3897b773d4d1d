/*
 * Coroutine body that, when run, puts the integer 0 into one of two channels held by a
 * ChannelOwner: primarySignals when the selector is 0, secondarySignals otherwise. invoke takes a
 * FlowReceiver and a continuation, builds a fresh instance through create with the same owner, and
 * runs invokeSuspend on it directly. invokeSuspend always returns Unit and never returns the
 * suspended marker, so each run completes in one step.
 */
package unnamed;

/**
 * Coroutine sending an integer signal (0) to one of ChannelOwner's channels.
 * case 0 sends to primarySignals, default to secondarySignals.
 */
public final class ChannelSenderCoroutine extends ListenerConfig implements BinaryFunction {
    public final int $switch;
    public final ChannelOwner owner;

    public ChannelSenderCoroutine(ChannelOwner owner, Continuation2 cont, int source) {
        super(2, cont);
        this.$switch = source;
        this.owner = owner;
    }

    @Override
    public final Continuation2 create(Object param1, Continuation2 param2) {
        switch (this.$switch) {
            case 0:
                return new ChannelSenderCoroutine(this.owner, param2, 0);
            default:
                return new ChannelSenderCoroutine(this.owner, param2, 1);
        }
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        final UnitValue unit = UnitValue.INSTANCE;
        FlowReceiver receiver = (FlowReceiver) param1;
        return switch (this.$switch) {
            case 0 -> {
                Continuation2 cont = (Continuation2) param2;
                // A new instance is made for every call, so runs share nothing but the owner.
                ChannelSenderCoroutine task = (ChannelSenderCoroutine) this.create(receiver, cont);
                task.invokeSuspend(unit);
                yield unit;
            }
            default -> {
                Continuation2 cont = (Continuation2) param2;
                ChannelSenderCoroutine task = (ChannelSenderCoroutine) this.create(receiver, cont);
                task.invokeSuspend(unit);
                yield unit;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final UnitValue unit = UnitValue.INSTANCE;
        return switch (this.$switch) {
            case 0 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                this.owner.primarySignals.trySend_JP2dKIU(new Integer(0));
                yield unit;
            }
            default -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                this.owner.secondarySignals.trySend_JP2dKIU(new Integer(0));
                yield unit;
            }
        };
    }
}
