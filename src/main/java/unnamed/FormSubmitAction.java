package unnamed;

import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.BotFormRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The step a bot form's submission flow runs for each result (FlowKt.onEach): it hands the sent
 * form to the account's repository. As a suspending lambda it takes the continuation last and
 * never suspends.
 */
public final class FormSubmitAction implements Function2<Object, Continuation<? super Unit>, Object> {
    public final BotFormRepository repository;

    public FormSubmitAction(Continuation<?> completion, BotFormRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object invoke(Object result, Continuation<? super Unit> continuation) {
        repository.onFormSubmitted((BotFormRequest) result);
        return Unit.INSTANCE;
    }
}
