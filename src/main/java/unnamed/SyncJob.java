package unnamed;

import com.pelbenix.messenger.controller.ContactController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Work the settings screen starts in the account's coroutine scope, chosen by kind. Kind 9 (on
 * opening the screen) refreshes the account's own user, whose name, phone and photo the screen
 * shows: the user is asked for again the way the other screens ask for a user (UserInfoRequest).
 */
public final class SyncJob implements Function2<CoroutineScopes, Continuation<? super Unit>, Object> {
    public final CoroutineScopes repository;
    public final int account;
    public final Object extra;
    public final int kind;

    public SyncJob(CoroutineScopes repository, int account, Object extra, int kind) {
        this.repository = repository;
        this.account = account;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScopes scopes, Continuation<? super Unit> continuation) {
        if (kind == 9) {
            ContactController.getInstance(account).getCurrentUser().refresh(account);
        }
        return Unit.INSTANCE;
    }
}
